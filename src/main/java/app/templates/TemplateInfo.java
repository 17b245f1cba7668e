/*
 * Plain data for one template row: icon resource, title and description, with bracketed
 * placeholder text until set.
 */
package app.templates;

public final class TemplateInfo {
	public int iconRes;
	public String title = "[title]";
	public String description = "[description]";
}
