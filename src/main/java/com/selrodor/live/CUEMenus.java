package com.selrodor.live;

/**
 * The menus of the live-event module. They are the module's R.menu ids.
 */
public final class CUEMenus {

  public static final int main_drawer_view = R.menu.main_drawer_view;

  private CUEMenus() {
  }
}
