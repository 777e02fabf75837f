// Stand-in for the consent SDK's form content: a base URL and the HTML page.
package consent;

public final class FormContent {
    public final String baseUrl;
    public final String html;

    public FormContent(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
