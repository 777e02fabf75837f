// Stand-in for the consent SDK's form loader: component the consent component, form the form content to load.
package consent;

public final class FormLoader {
    public final ConsentComponent component;
    public FormContent form;

    public FormLoader(ConsentComponent component) {
        this.component = component;
    }
}
