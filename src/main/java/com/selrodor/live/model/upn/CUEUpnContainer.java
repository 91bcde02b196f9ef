package com.selrodor.live.model.upn;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.selrodor.live.model.CUETriggerableBase;

/** A UPN service: the card it shows. */
@Keep
public class CUEUpnContainer extends CUETriggerableBase {
  private CUEUpn upn = new CUEUpn();

  @NonNull
  public CUEUpn getUpn() { return upn; }
}
