/*
 * Feeds a view pager one ViewResult page per record in the list, built only when the pager asks
 * for that position. Each page is added to the pager's container, and the page itself is returned
 * as its key, so isViewFromObject can match by identity and destroyItem can remove it directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.app.custom.ViewResult;

import java.util.ArrayList;

/**
 * One page per candidate bird.
 */
public class PlantResultAdapter extends PagerAdapter {
    public final ArrayList<PlantRecord> records;

    public PlantResultAdapter(ArrayList<PlantRecord> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewResult page = new ViewResult(container.getContext(), records.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
