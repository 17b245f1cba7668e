// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: marks a vertical list.
package androidx.recyclerview.widget;

/**
 * Empty here, unlike androidx, where this class lays out the list's items.
 */
public class LinearLayoutManager
{
}
