/*
 * Loads a random sample of bird names from a Wikipedia list page, fetches each name's REST summary
 * and shows the results as records in a paged recycler list with ads mixed in. loadData builds one
 * Rx chain: the page HTML is parsed with Jsoup into link titles, which are shuffled and cut to
 * 200. Each title then becomes a summary request, and each summary is mapped to a PlantRecord and
 * delivered on the main thread. There, each record is marked as favorite or not from the local
 * database, expanded into list items, padded with ads according to how many items followed the
 * last ad, and appended to the shared items list and the adapter. Clicking an item shows a
 * full-screen ad first and opens the record's page once that ad is closed.
 */
package com.app.main.trending;

import android.os.Bundle;
import android.view.View;

import com.app.main.WebActivity;
import com.app.main.WrapActivity;
import com.app.main.plantCare.AppDatabase;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.base.AbsApiRecyclerFragment;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.ItemAD;
import com.google.android.utils.bus.MessageEvent;
import com.google.android.utils.server.SimpleObserver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.AppConfig;
import unnamed.HttpRequest;
import unnamed.ItemFactory;
import unnamed.ListItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import unnamed.MathUtils;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PlantInfo;
import unnamed.PlantRecord;
import unnamed.RxRequests;
import unnamed.ScreenUtils;
import unnamed.WikiSummary;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TrendingFragment extends AbsApiRecyclerFragment {
    /**
     * Sets an empty argument bundle, so getArguments returns a bundle rather than null.
     */
    public static TrendingFragment newInstance() {
        Bundle args = new Bundle();

        TrendingFragment fragment = new TrendingFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void loadData(int page) {
        // Only the first page shows the loading indicator. Every page fetches the same list page
        // and draws a fresh random sample from it.
        if (page == 0) showLoading();
        String url = "https://en.wikipedia.org/wiki/List_of_birds_by_common_name";
        HttpRequest.GetBuilder request = RxRequests.get(url);
        request.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36");
        // If the page download fails, the stream completes empty instead of erroring, so the
        // observer only sees onComplete and hides the loading indicator.
        Observable stream = request.build()
                .getStringStream()
                .onErrorResumeWith(Observable.empty())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String response) throws Exception {
                        ArrayList<String> result = new ArrayList<>();
                        Document document;
                        try {
                            document = Jsoup.parse(response);
                            // Each li inside a div.div-col block yields the title attribute of its
                            // anchor. An li with no anchor contributes an empty title.
                            Elements elements = document.select("div.div-col").select("li");
                            for (Element element : elements) {
                                String inner = element.select("a").attr("title");
                                result.add(inner);
                            }
                        } catch (Exception e) {
                            // A parse failure keeps whatever titles were collected before it, so
                            // the sample may be partial or empty. An empty list produces no
                            // summary requests.
                            e.printStackTrace();
                        }

                        return shuffleSample(result, 200);
                    }
                })
                .flatMap(Observable::fromIterable)
                // A failed summary, e.g. of an entry without a link, or one without desktop links
                // drops only that entry.
                .flatMap(bird -> RxRequests.get("https://en.wikipedia.org/api/rest_v1/page/summary/" + URLEncoder.encode(bird, "UTF-8").replace("+", "%20"))
                        .build()
                        .getObjectStream(WikiSummary.class)
                        .filter(summary -> summary.contentUrls != null && summary.contentUrls.desktop != null)
                        .onErrorResumeWith(Observable.empty())
                )
                .map(new Function<WikiSummary, PlantRecord>() {
                    @Override
                    public PlantRecord apply(WikiSummary summary) throws Exception {
                        final PlantRecord record = new PlantRecord();
                        record.setTitle(summary.title);
                        try {
                            // A summary with no thumbnail throws here and leaves the image URL
                            // unset, while the rest of the record is still filled in.
                            record.setImageUrl(summary.thumbnail.source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        record.setDescription(summary.extract);
                        // contentUrls and desktop are non-null here because the filter above
                        // removed summaries that lack them.
                        record.setUrl(summary.contentUrls.desktop.page);

                        return record;
                    }
                })


                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread once per record as each summary arrives, so the list grows one
        // record at a time rather than all at the end of the load.
        SimpleObserver<PlantRecord> observer = new SimpleObserver<PlantRecord>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onNext(PlantRecord record) {
                super.onNext(record);
                // Hiding on every record removes the indicator as soon as the first entry is
                // shown.
                hideLoading();
                // The flag is 1 when the bird table already holds a row with this record's id and
                // -1 otherwise. The query runs here on the main thread.
                int isFavorite = AppDatabase.getInstance().getBirdDao().findById(record.getId()).size() > 0 ? 1 : -1;
                record.setFavorite(isFavorite);

                List<ListItem> newItems = ItemFactory.createItems(record);
                // number of items after the last ad
                int count = 0;
                // The count restarts after each ad, so it ends as the number of items since the
                // last ad, or the whole list length if there is no ad. Example: [a, b, AD, c, d]
                // gives 2.
                for (Object item : items) {
                    if (item instanceof ItemAD) {
                        count = 0;
                        continue;
                    }
                    count++;
                }

                // newItems is passed in before it is appended, so anything insertAds adds to it
                // reaches both items and the adapter.
                MyUtils.insertAds(count, newItems, adKey + count);
                items.addAll(newItems);
                adapter.onLoadMoreComplete(newItems);
                for (ListItem item : newItems)
                    adapter.updateItem(item, true);
            }
        };
        stream.subscribe(observer);
        // Disposed together with the fragment's other subscriptions.
        disposables.add(observer);
    }

    /**
     * Shuffles the caller's list in place and returns a view backed by it, of at most count
     * entries.
     */
    public static List<String> shuffleSample(ArrayList<String> result, int count) {
        Collections.shuffle(result);
        // Example: with 350 titles and count 200, the view covers the first 200 shuffled entries;
        // with 120 titles, it covers all 120.
        return result.subList(0, Math.min(count, result.size()));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // super.onItemClick runs at once, but the web page opens only in onAdClosed, so the item
        // at this position is looked up after the ad closes.
        MyUtils.showFullAd(activityRef.get(), new FullAdListener() {
            @Override
            public void onAdClosed(int adLocation) {
                PlantInfo info = adapter.getItem(position);
                if (info instanceof AbstractItem) {
                    Object data = ((AbstractItem) info).getModel();
                    if (data instanceof PlantRecord) {
                        // Only items whose model is a PlantRecord open a page. Other item types do
                        // nothing when clicked.
                        WebActivity.start(activityRef.get(), ((PlantRecord) data).getUrl(), ((PlantRecord) data).getName());
                    }
                }
            }
        });
        return super.onItemClick(view, position);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Columns are the screen width divided by the item width converted to dp, with a minimum
        // of 1. Example: a 240 px item at density 2 is 120, so a width of 720 gives 6 columns, and
        // a screen narrower than one item gives 0, which is raised to 1.
        float itemWidth = getResources().getDimension(com.google.android.birdsdk.R.dimen.image_chanel_width);
        getRecyclerView().setLayoutManager(createLayoutManager(
                Math.max(1, ScreenUtils.getScreenWidth() / MathUtils.roundToInt(itemWidth / ScreenUtils.getDensity()))));
    }

    @Override
    public int getColumnCount() {
        // Tablets report 2 columns; other devices report 0.
        if (AppConfig.getInstance().MODE_TABLET) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onDataChanged(int oldItemCount, int newItemCount) {
        // Any data change tells the adapter that loading more is finished, without passing any new
        // items.
        adapter.onLoadMoreComplete(null);
    }

    public void onMessageEvent(MessageEvent event) {
        // args[0] is the keyword and args[1] the target fragment; events aimed at other
        // fragments are ignored.
        if (event.args[1] == this) {
            String keyword = (String) event.args[0];
            WrapActivity.startWithKeyword(1, keyword);
        }
    }

    /**
     * Replaces the model of the first item whose PlantRecord id matches and refreshes only that
     * row. It returns at the first match and changes nothing if no item matches.
     */
    public void onSelected(PlantRecord record) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PlantInfo info = adapter.getItem(i);
            if (info instanceof AbstractItem) {
                AbstractItem item = (AbstractItem) info;
                Object data = item.getModel();
                if (data instanceof PlantRecord && ((PlantRecord) data).getId() == record.getId()) {
                    item.setModel(record);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

}
