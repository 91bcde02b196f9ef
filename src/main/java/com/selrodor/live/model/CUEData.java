/*
 * Holds the client's data document as Gson fills it, one field per key. Every getter returns its
 * field as read, except getMenuTexts, which stands in an array of 16 nulls, and instructions,
 * which starts as an empty array. Primitive booleans read false when their key is absent, while
 * the boxed Boolean and Integer fields stay null, so "not set" can be told apart from false or 0.
 * The trivia fragment reaches its games through getServices.
 */
package com.selrodor.live.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * The client's CUE data document: the theme, the texts of the drawer, help and info screens, the
 * demo settings and the services. Read by Gson, keyed by the field names.
 */
@Keep
public class CUEData {

  @Nullable private String qrCodeImage;
  @Nullable private String clientImageUrl;
  /**
   * Boxed so that a missing colour is null rather than 0, which would be a fully transparent
   * black.
   */
  @Nullable private Integer clientThemeColor;
  @Nullable private String[] menuTexts;
  @Nullable private CUEMenuItem[] customMenu;
  @Nullable private String demoApiKey;
  @Nullable private CUEFaq[] faqs;
  @Nullable private String email;
  @Nullable private String title;
  @Nullable private String subtitle;
  @Nullable private String body;
  @Nullable private String fomo;
  @Nullable private String fomoButton;
  @Nullable private String footerLeftTitle;
  @Nullable private String footerCenterTitle;
  @Nullable private String footerRightTitle;
  @Nullable private String footerLeftBody;
  @Nullable private String footerCenterBody;
  @Nullable private String footerRightBody;
  @Nullable private String linkUrl;
  /**
   * Starts as an empty array, which Gson leaves in place when the key is absent, so callers can
   * loop over it without a null check in that case.
   */
  private CUEInstruction[] instructions = new CUEInstruction[0];
  /**
   * Null when the document has no services; the trivia fragment then finds no game and does not
   * start.
   */
  @Nullable private CUEServices services;
  @Nullable private String shareToVideoboardText;
  /**
   * False when the key is absent, like the three flags below it.
   */
  private boolean disableTriviaFlash;
  private boolean usesMqtt;
  private boolean usesMqttDryRun;
  private boolean requestReviewEnabled;
  @Nullable private String demoTrackUrl;
  @Nullable private String demoTriggerLightShow;
  @Nullable private String demoTriggerSelfieCam;
  @Nullable private String demoTriggerTrivia;
  /**
   * Boxed like the four flags below it: null means the document says nothing, which callers can
   * treat differently from an explicit false.
   */
  @Nullable private Boolean demoLightShow;
  @Nullable private Boolean demoSelfieCam;
  @Nullable private Boolean demoTrivia;
  @Nullable private Boolean demoMessaging;
  @Nullable private Boolean demoDJMode;

  @Nullable public String getQrCodeImage() { return qrCodeImage; }
  public String getClientImageUrl() { return clientImageUrl; }
  @Nullable public Integer getClientThemeColor() { return clientThemeColor; }
  /** With no menu texts in the data every entry is null, so the drawer keeps its default titles. */
  public String[] getMenuTexts() { return menuTexts != null ? menuTexts : new String[16]; }
  @Nullable public CUEMenuItem[] getCustomMenu() { return customMenu; }
  @Nullable public String getDemoApiKey() { return demoApiKey; }
  @Nullable public CUEFaq[] getFaqs() { return faqs; }
  @Nullable public String getEmail() { return email; }
  @Nullable public String getTitle() { return title; }
  @Nullable public String getSubtitle() { return subtitle; }
  @Nullable public String getBody() { return body; }
  @Nullable public String getFomo() { return fomo; }
  @Nullable public String getFomoButton() { return fomoButton; }
  @Nullable public String getFooterLeftTitle() { return footerLeftTitle; }
  @Nullable public String getFooterCenterTitle() { return footerCenterTitle; }
  @Nullable public String getFooterRightTitle() { return footerRightTitle; }
  @Nullable public String getFooterLeftBody() { return footerLeftBody; }
  @Nullable public String getFooterCenterBody() { return footerCenterBody; }
  @Nullable public String getFooterRightBody() { return footerRightBody; }
  @Nullable public String getLinkUrl() { return linkUrl; }
  public CUEInstruction[] getInstructions() { return instructions; }
  @Nullable public CUEServices getServices() { return services; }
  @Nullable public String getShareToVideoboardText() { return shareToVideoboardText; }
  public boolean getDisableTriviaFlash() { return disableTriviaFlash; }
  public boolean getUsesMqtt() { return usesMqtt; }
  public boolean getUsesMqttDryRun() { return usesMqttDryRun; }
  public boolean isRequestReviewEnabled() { return requestReviewEnabled; }
  /**
   * The track URL used in demo mode, read as given from the document.
   */
  public String getDemoTrackUrl() { return demoTrackUrl; }
  @Nullable public String getDemoTriggerLightShow() { return demoTriggerLightShow; }
  @Nullable public String getDemoTriggerSelfieCam() { return demoTriggerSelfieCam; }
  @Nullable public String getDemoTriggerTrivia() { return demoTriggerTrivia; }
  @Nullable public Boolean getDemoLightShow() { return demoLightShow; }
  @Nullable public Boolean getDemoSelfieCam() { return demoSelfieCam; }
  @Nullable public Boolean getDemoTrivia() { return demoTrivia; }
  @Nullable public Boolean getDemoMessaging() { return demoMessaging; }
  @Nullable public Boolean getDemoDJMode() { return demoDJMode; }
}
