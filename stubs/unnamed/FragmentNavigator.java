// A small stand-in for the fragment navigator library (tabs with one fragment stack each), written from its callers.
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * One stack of fragments per tab in one container. Tabs are switched by hiding and showing, so
 * their views are kept. Every change is committed at once.
 */
public class FragmentNavigator {
    public enum TransactionType { PUSH, POP, REPLACE }

    public interface RootFragmentProvider {
        Fragment createFragment(int position);

        int getRootFragmentCount();
    }

    public interface TransactionListener {
        void onFragmentChanged(Fragment fragment, TransactionType type);

        void onFragmentSelected(Fragment fragment, int position);
    }

    public final FragmentManager fm;
    public final int containerId;
    public RootFragmentProvider provider;
    public TransactionListener listener;
    public TabHistoryStrategy strategy;
    public boolean createEager;
    /** Stored only: tabs are always hidden and shown (strategy 2). */
    public int hideStrategy;
    public int current;
    public final List<List<Fragment>> stacks = new ArrayList<>();

    public FragmentNavigator(FragmentManager fm, int containerId) {
        this.fm = fm;
        this.containerId = containerId;
    }

    public void setRootFragmentProvider(RootFragmentProvider provider) {
        this.provider = provider;
    }

    public void setTransactionListener(TransactionListener listener) {
        this.listener = listener;
    }

    public void setCreateEager(boolean createEager) {
        this.createEager = createEager;
    }

    public void setFragmentHideStrategy(int hideStrategy) {
        this.hideStrategy = hideStrategy;
    }

    public void setNavigationStrategy(TabHistoryStrategy strategy) {
        this.strategy = strategy;
    }

    public void initialize(int index, Bundle savedInstanceState) {
        int count = provider.getRootFragmentCount();
        stacks.clear();
        current = savedInstanceState == null ? index : savedInstanceState.getInt("nav_current", index);
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < count; i++) {
            List<Fragment> stack = new ArrayList<>();
            stacks.add(stack);
            List<String> tags = savedInstanceState == null ? null : savedInstanceState.getStringArrayList("nav_tags_" + i);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment f = fm.findFragmentByTag(tag);
                    if (f != null) stack.add(f);
                }
            }
            if (stack.isEmpty() && (createEager || i == current)) {
                addRoot(t, i);
            }
            for (Fragment f : stack) {
                if (i == current && f == stack.get(stack.size() - 1)) t.show(f);
                else t.hide(f);
            }
        }
        t.commitNowAllowingStateLoss();
        ArrayList<Integer> history = savedInstanceState == null ? null : savedInstanceState.getIntegerArrayList("nav_history");
        if (strategy != null && history != null) strategy.visited.addAll(history);
        if (strategy != null) strategy.visit(current);
        if (listener != null) listener.onFragmentSelected(top(), current);
    }

    public void switchTab(int index) {
        if (index == current) return;
        showTab(index);
        if (strategy != null) strategy.visit(index);
    }

    public void pushFragment(Fragment fragment) {
        List<Fragment> stack = stacks.get(current);
        fm.beginTransaction()
                .hide(top())
                .add(containerId, fragment, tag(current, stack.size()))
                .commitNowAllowingStateLoss();
        stack.add(fragment);
        if (listener != null) listener.onFragmentChanged(fragment, TransactionType.PUSH);
    }

    /** Pops within the current tab, else goes back to the previously visited tab; false when neither is possible. */
    public boolean popFragment() {
        List<Fragment> stack = stacks.get(current);
        if (stack.size() > 1) {
            Fragment removed = stack.remove(stack.size() - 1);
            fm.beginTransaction().remove(removed).show(top()).commitNowAllowingStateLoss();
            if (listener != null) listener.onFragmentChanged(top(), TransactionType.POP);
            return true;
        }
        int previous = strategy == null ? -1 : strategy.back();
        if (previous < 0) return false;
        showTab(previous);
        strategy.switcher.onPageSelected(previous, new TransactionOptions());
        return true;
    }

    /** Pops the current tab back to its root fragment. */
    public void clearStack() {
        List<Fragment> stack = stacks.get(current);
        if (stack.size() <= 1) return;
        FragmentTransaction t = fm.beginTransaction();
        while (stack.size() > 1) t.remove(stack.remove(stack.size() - 1));
        t.show(top()).commitNowAllowingStateLoss();
        if (listener != null) listener.onFragmentChanged(top(), TransactionType.POP);
    }

    public boolean isRootFragment() {
        return stacks.get(current).size() == 1;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("nav_current", current);
        if (strategy != null) outState.putIntegerArrayList("nav_history", new ArrayList<>(strategy.visited));
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment f : stacks.get(i)) tags.add(f.getTag());
            outState.putStringArrayList("nav_tags_" + i, tags);
        }
    }

    Fragment top() {
        List<Fragment> stack = stacks.get(current);
        return stack.get(stack.size() - 1);
    }

    void showTab(int index) {
        FragmentTransaction t = fm.beginTransaction().hide(top());
        current = index;
        if (stacks.get(index).isEmpty()) addRoot(t, index);
        t.show(top()).commitNowAllowingStateLoss();
        if (listener != null) listener.onFragmentSelected(top(), index);
    }

    void addRoot(FragmentTransaction t, int tab) {
        Fragment root = provider.createFragment(tab);
        t.add(containerId, root, tag(tab, 0));
        stacks.get(tab).add(root);
    }

    static String tag(int tab, int depth) {
        return "nav_" + tab + "_" + depth;
    }
}
