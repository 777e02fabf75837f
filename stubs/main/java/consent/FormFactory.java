// Stand-in for the consent SDK's form factory: formProvider gives the form for the content.
package consent;

public final class FormFactory {
    public final Provider<ConsentForm> formProvider;

    public FormFactory(ConsentComponent component, FormContent form) {
        formProvider = new Provider<>(new ConsentForm(component.application, form));
    }
}
