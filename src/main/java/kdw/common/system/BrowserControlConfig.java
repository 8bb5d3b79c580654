package kdw.common.system;

import java.io.Serializable;
import java.util.regex.Matcher;

/**
 * Holds the command templates for BrowserControl. Each get*Cmd method replaces every %URL% in its
 * template with the given URL.
 */
public class BrowserControlConfig implements Serializable {

  /**
   * Default value of "rundll32 url.dll,FileProtocolHandler %URL%"
   * <p>
   * Contains the URL %URL% of the page to open.
   */
  protected String windowsBrowserTemplate = DEFAULT_WIN_TEMPLATE;
  /**
   * Default value of "firefox %URL%"
   * <p>
   * Contains the URL %URL% of the page to open.
   */
  protected String nonWindowsStartTemplate = DEFAULT_NONWIN_START_TEMPLATE;
  /**
   * Default value of "firefox %URL%"
   * <p>
   * Contains the URL %URL% of the page to open.
   */
  protected String nonWindowsBrowswerTemplate = DEFAULT_NONWIN_CMD_TEMPLATE;
  /**
   * Used as a regex by replaceAll. It contains no metacharacters, so it matches literally; a
   * change of token must keep that true.
   */
  protected static final String URL_TOKEN = "%URL%";

  public static final String DEFAULT_WIN_TEMPLATE = "rundll32 url.dll,FileProtocolHandler " + URL_TOKEN;
  /**
   * This and the browser default are identical, so the non-Windows fallback reruns the same
   * command unless a template is changed.
   */
  public static final String DEFAULT_NONWIN_START_TEMPLATE = "firefox " + URL_TOKEN;
  public static final String DEFAULT_NONWIN_CMD_TEMPLATE = "firefox " + URL_TOKEN;

  public String getNonWindowsStartTemplate() {
    return nonWindowsStartTemplate;
  }

  public String getNonWindowsBrowswerTemplate() {
    return nonWindowsBrowswerTemplate;
  }

  public String getWindowsBrowserTemplate() {
    return windowsBrowserTemplate;
  }

  public void setNonWindowsStartTemplate(String nonWindowsStartTemplate) {
    this.nonWindowsStartTemplate = nonWindowsStartTemplate;
  }

  public void setNonWindowsBrowswerTemplate(String nonWindowsBrowswerTemplate) {
    this.nonWindowsBrowswerTemplate = nonWindowsBrowswerTemplate;
  }

  public void setWindowsBrowserTemplate(String windowsBrowserTemplate) {
    this.windowsBrowserTemplate = windowsBrowserTemplate;
  }

  public String getWindowsBrowserCmd(String aURL) {
    // quoteReplacement keeps "$" and "\" in the URL literal instead of treating them as group
    // references.
    return getWindowsBrowserTemplate().replaceAll(	URL_TOKEN, aURL == null ? null : Matcher.quoteReplacement(aURL));
  }

  public String getNonWindowsBrowserCmd(String aURL) {
    return getNonWindowsBrowswerTemplate().replaceAll(	URL_TOKEN, aURL == null ? null : Matcher.quoteReplacement(aURL));
  }

  public String getNonWindowsStartCmd(String aURL) {
    return getNonWindowsStartTemplate().replaceAll(	URL_TOKEN, aURL == null ? null : Matcher.quoteReplacement(aURL));
  }


}
