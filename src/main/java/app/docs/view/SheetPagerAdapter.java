/*
 * Feeds a ViewPager with the fragments in host.fragmentList and applies page changes through one
 * lazily created BackStackRecord. The pager calls it in cycles: startUpdate() checks the container
 * id, instantiateItem() queues an attach or add and destroyItem() queues a detach, and
 * finishUpdate() runs the queued ops at once on the manager, then drops the transaction so the
 * next cycle starts fresh. setPrimaryItem() tracks the page in front, and destroyItem() forgets it
 * when that page is detached. Pages are detached rather than removed, so the manager keeps each
 * fragment and a later instantiateItem() attaches it again.
 */
package app.docs.view;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction.Op;

import com.drarerio.rentalagreement.FragmentRight;

import java.util.Collections;

/**
 * Pager adapter whose page count comes from the host's page list. Fragment detaches are batched
 * into one pending transaction until finishUpdate() runs.
 */
public final class SheetPagerAdapter extends androidx.viewpager.widget.PagerAdapter
{
    public final FragmentManager fragmentManager;
    public final FragmentRight host;
    /**
     * Pending ops of the current update cycle; null between cycles and created on the first
     * instantiateItem() or destroyItem() call.
     */
    public androidx.fragment.app.BackStackRecord transaction = null;
    /**
     * Fragment most recently passed to setPrimaryItem(); cleared when that fragment is detached.
     */
    public androidx.fragment.app.Fragment primaryFragment = null;
    /**
     * Set while finishUpdate() executes; a call arriving meanwhile skips execution and only clears
     * the pending transaction.
     */
    public boolean transacting = false;
    public final int viewTypeCount = 1;

    public SheetPagerAdapter(FragmentRight fragmentRight, FragmentManager fragmentManager)
    {
        host = fragmentRight;
        new DataSetObservable();
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void destroyItem(androidx.fragment.app.Fragment fragment)
    {
        if (transaction == null)
        {
            FragmentManager manager = this.fragmentManager;
            // getClass() throws NullPointerException here when no manager was given, before any
            // transaction is built.
            manager.getClass();
            transaction = new androidx.fragment.app.BackStackRecord(manager);
        }
        FragmentManager owner = fragment.mFragmentManager;
        // A fragment owned by another FragmentManager cannot be detached by this transaction.
        if (owner != null && owner != transaction.mManager)
        {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // operation 6 detaches the fragment
        transaction.addOp(new Op(6, fragment));
        // A detached primary page is forgotten, so primaryFragment stays null until
        // setPrimaryItem() runs again.
        if (fragment.equals(primaryFragment))
        {
            primaryFragment = null;
        }
    }

    @Override
    public final void finishUpdate()
    {
        androidx.fragment.app.BackStackRecord transaction = this.transaction;
        if (transaction != null)
        {
            if (!this.transacting)
            {
                try
                {
                    this.transacting = true;
                    // A transaction meant for the back stack is refused; this adapter only runs
                    // immediate transactions.
                    if (transaction.mAddToBackStack)
                    {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    FragmentManager manager = transaction.mManager;
                    // Ops run only while the manager has a host and is not destroyed; otherwise
                    // they are dropped when the transaction is cleared below.
                    if (manager.mHost != null && !manager.mDestroyed)
                    {
                        // Executes the queued ops synchronously on this thread instead of
                        // scheduling a commit, and cleans up the manager's temporary records even
                        // if execution throws.
                        manager.ensureExecReady(true);
                        transaction.generateOps(manager.mTmpRecords, manager.mTmpIsPop);
                        manager.mExecutingActions = true;
                        try
                        {
                            manager.removeRedundantOperationsAndExecute(manager.mTmpRecords, manager.mTmpIsPop);
                        }
                        finally
                        {
                            manager.cleanupExec();
                        }
                        manager.updateOnBackPressedCallbackEnabled();
                        // Fragments whose start was deferred are started now that the ops have
                        // run.
                        if (manager.mHavePendingDeferredStart)
                        {
                            manager.mHavePendingDeferredStart = false;
                            manager.startPendingDeferredFragments();
                        }
                        // Null entries are removed from the manager's active-fragment map after
                        // execution.
                        manager.mFragmentStore.mActive.values().removeAll(Collections.singleton(null));
                    }
                    this.transacting = false;
                }
                catch (Throwable th2)
                {
                    // The flag is reset before rethrowing so a later finishUpdate() can execute
                    // again.
                    this.transacting = false;
                    throw th2;
                }
            }
            // The transaction is dropped whether or not it ran, so each cycle starts with a new
            // one.
            this.transaction = null;
        }
    }

    /**
     * Gives the page of this position: a page the manager already holds is attached again (its
     * view is rebuilt), any other is added into the pager.
     */
    @Override
    public final androidx.fragment.app.Fragment instantiateItem(ViewGroup container, int position)
    {
        if (transaction == null)
        {
            transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
        }
        // position indexes host.fragmentList directly and must be below getCount().
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) host.fragmentList.get(position);
        if (fragment.mFragmentManager == fragmentManager)
        {
            // operation 7 attaches the fragment
            transaction.addOp(new Op(7, fragment));
        }
        else
        {
            // New pages are added to the container under the tag "android:switcher:" + container
            // id + ":" + position, e.g. container id 5 and position 2 give "android:switcher:5:2".
            transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, androidx.fragment.app.Fragment fragment)
    {
        // Only remembers the fragment; nothing on the fragment itself is changed.
        primaryFragment = fragment;
    }

    @Override
    public final int getCount()
    {
        // Read on every call, so the count follows host.fragmentList as it changes.
        return host.fragmentList.size();
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup)
    {
        // The pager container needs a real id.
        if (viewGroup.getId() == View.NO_ID)
        {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
