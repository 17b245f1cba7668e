/*
 * One interview page: its form type and title. It pairs by index with one row of the template's
 * answers.
 */
package groups;

/**
 * One page of the interview. Its answers sit at the same index in the template's Answer[][].
 */
public final class FormGroup {
    public int typeOfForm;
    public String title;

    public FormGroup(int typeOfForm, String title) {
        this.typeOfForm = typeOfForm;
        this.title = title;
    }
}
