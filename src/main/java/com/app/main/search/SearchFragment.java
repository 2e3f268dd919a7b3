/*
 * Searches Wikipedia for a keyword and shows each matching page as a plant record in a two-column
 * list, with ads mixed in. search sends a prefix-search request in the user's language and turns
 * each returned title into a page-summary request. It maps every summary to a PlantRecord and
 * appends it to the list on the main thread as it arrives. A search starts from the keyword
 * argument when the view is created, or from a message event addressed to this fragment. Tapping
 * an item shows a full-screen ad and then opens the page, and selecting one toggles its favorite
 * state in the local database.
 */
package com.app.main.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.app.main.WebActivity;
import com.app.main.plantCare.AppDatabase;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.base.AbsApiRecyclerFragment;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.ItemAD;
import com.google.android.utils.bus.MessageEvent;
import com.google.android.utils.language.LocaleManager;
import com.google.android.utils.server.SimpleObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.Events;
import unnamed.RxRequests;
import unnamed.ImageHelper;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.ListItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.PlantInfo;
import unnamed.PlantRecord;
import unnamed.RecordMapper;
import unnamed.HttpRequest;
import unnamed.SearchResponse;
import io.reactivex.rxjava3.core.Observable;
import unnamed.WikiSummary;
import io.reactivex.rxjava3.functions.Function;

public class SearchFragment extends AbsApiRecyclerFragment {

    /**
     * Stores the keyword under "keyword", which onViewCreated reads to start the first search.
     */
    public static SearchFragment newInstance(String key) {

        Bundle args = new Bundle();
        args.putString("keyword", key);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An offset of 0 shows the loading view and clears the list, and 1 clears it without the
     * loading view. An offset of 2 keeps the current items and appends the new results to them.
     */
    public final void search(int offset, final String key) {
        if (offset == 0) {
            showLoading();
        }
        if (offset != 2) {
            this.items.clear();
            adapter.setItems(new ArrayList<>());
        }

        // A search still loading is cancelled, so its records cannot join the new list.
        disposables.clear();
        String query;
        try {
            // UTF-8 is supported on every Java platform, so the raw key is not expected to be used
            // here.
            query = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = key;
        }
        // Only the language part of the locale picks the wiki host, so a locale of "en_US" queries
        // en.wikipedia.org.
        String url = "https://" + LocaleManager.getLanguage(activityRef.get()).split("_")[0] +
                ".wikipedia.org/w/api.php?action=query&format=json&prop=pageimages|pageterms&generator=prefixsearch&redirects=1&formatversion=2&piprop=thumbnail&pithumbsize=250&pilimit=50&wbptterms=description&gpssearch=" + query;
        HttpRequest.GetBuilder request = RxRequests.get(url);
        request.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36");
        // A failed search ends the stream with no items instead of an error, so onComplete still
        // hides the loading view.
        Observable stream = request.build()
                .getObjectStream(SearchResponse.class)
                .onErrorResumeWith(Observable.empty())
                .map(new Function<SearchResponse, List<String>>() {
                    @Override
                    public List<String> apply(SearchResponse searchResponse) throws Exception {
                        List<String> titleWiki = new ArrayList<>();
                        // Only titles are kept here; the summary request for each title supplies
                        // the text, image and link.
                        for (SearchResponse.SearchItem item : searchResponse.query.pages) {
                            titleWiki.add(item.title);
                        }
                        return titleWiki;

                    }
                })
                .flatMap(Observable::fromIterable)
                // A failed summary, or one without mobile links, drops only its own title.
                .flatMap(title -> fetchSummary(title)
                        .filter(summary -> summary.contentUrls != null && summary.contentUrls.mobile != null)
                        .onErrorResumeWith(Observable.empty()))
                .map(new Function<WikiSummary, PlantRecord>() {
                    @Override
                    public PlantRecord apply(WikiSummary summaryResponse) throws Exception {
                        PlantRecord plantRecord = new PlantRecord();
                        plantRecord.setTitle(summaryResponse.title);
                        // Not every page comes with a thumbnail.
                        try {
                            plantRecord.setImageUrl(summaryResponse.thumbnail.source);
                        } catch (Exception e) {
                            // When the thumbnail is missing, the image URL is left unset and the
                            // record is still emitted.
                            e.printStackTrace();
                        }
                        plantRecord.setDescription(summaryResponse.extract);
                        // contentUrls.mobile cannot be null here, because the filter above dropped
                        // those summaries.
                        plantRecord.setUrl(summaryResponse.contentUrls.mobile.page);
                        return plantRecord;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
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
            public void onNext(PlantRecord plantRecord) {
                super.onNext(plantRecord);
                // The loading view is hidden on the first record, without waiting for the rest.
                hideLoading();
                // A record already stored under its id is marked 1, a favorite; otherwise it is
                // marked -1.
                plantRecord.setFavorite(AppDatabase.getInstance().getBirdDao().findById(plantRecord.getId()).size() > 0 ? 1 : -1);
                List<ListItem> list = RecordMapper.toItems(plantRecord);
                // Count the items shown after the last ad.
                int itemsSinceAd = 0;
                // For example, items [A, B, ad, C, D] give 2, because the ad resets the count and
                // C and D follow it.
                for (Object listItem : items) {
                    if (listItem instanceof ItemAD)
                        itemsSinceAd = 0;
                    else
                        ++itemsSinceAd;
                }
                // The count is passed to insertAds along with the new items and a key built from
                // adKey and the count.
                MyUtils.insertAds(itemsSinceAd, list, adKey + itemsSinceAd);
                // items and the adapter both receive the same list, so the next record's count
                // also sees any ads inserted here.
                items.addAll(list);
                adapter.onLoadMoreComplete(list);

                for (ListItem listItem : list) {
                    adapter.updateItem(listItem, true);
                }
            }
        };
        stream.subscribe(observer);
        // Registered so that the next search's disposables.clear() cancels this one.
        disposables.add(observer);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * URLEncoder writes spaces as "+", which a path segment does not read as a space, so they
     * become "%20". For example, "Rosa canina" becomes "Rosa%20canina".
     */
    private Observable<WikiSummary> fetchSummary(String key) throws Exception {
        String url = "https://" + LocaleManager.getLanguage(activityRef.get()).split("_")[0] +
                ".wikipedia.org/api/rest_v1/page/summary/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20");

        return RxRequests.get(url).build().getObjectStream(WikiSummary.class);
    }


    @Override
    public boolean onItemClick(View view, int position) {
        // The page opens only after the ad closes, while the click itself returns at once with the
        // base class result.
        MyUtils.showFullAd(activityRef.get(), new FullAdListener() {
            @Override
            public void onAdClosed(int adLocation) {

                // The item is looked up by position when the ad closes, not when it was tapped.
                PlantInfo plantInfo = adapter.getItem(position);
                if (plantInfo instanceof AbstractItem) {
                    AbstractItem item = (AbstractItem) plantInfo;
                    Object object = item.getModel();
                    if (object instanceof PlantRecord) {
                        WebActivity.start(activityRef.get(), ((PlantRecord) object).getUrl(), ((PlantRecord) object).getName());
                    }
                }
            }
        });
        return super.onItemClick(view, position);
    }

    @Override
    public void onPageChanged(int page) {

    }

    @Override
    public void onDataChanged(int offset, int limit) {
        // Ends any load-more request with no new items; in this class, results are added only by
        // search.
        adapter.onLoadMoreComplete(null);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Without a keyword argument, the list stays empty until a message event arrives.
        if (arguments.getString("keyword") != null) {
            search(0, arguments.getString("keyword"));
        }
    }

    public void onMessageEvent(MessageEvent event) {
        // args[0] holds the keyword and args[1] the fragment it is meant for. Other fragments
        // ignore the event, and a null keyword becomes the text "null".
        if (event.args[1] == this) {
            search(0, String.valueOf(event.args[0]));
        }
    }

    public void onSelected(final int position) {
        // Only models wrapped in an AbstractItem are handled, and of those only PlantRecord
        // models.
        PlantInfo plantInfo = adapter.getItem(position);
        if (plantInfo instanceof AbstractItem) {
            AbstractItem item = (AbstractItem) plantInfo;
            Object object = item.getModel();

            if (object instanceof PlantRecord) {
                PlantRecord record = (PlantRecord) object;

                // 1 marks a favorite, -1 a plain result.
                if (record.getFavoriteState() == 1) {
                    // Removing a favorite needs confirmation, while adding one in the else branch
                    // happens at once.
                    ImageHelper.buildDialog(getActivity(), getString(com.google.android.birdsdk.R.string.delete_title_fav), null, getString(com.google.android.birdsdk.R.string.abc_delete), getString(android.R.string.cancel), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The state is checked again when the button is pressed, so a
                                // record that is no longer a favorite is not deleted or announced
                                // again.
                                if (record.getFavoriteState() == 1) {
                                    record.setFavorite(-1);
                                    AppDatabase.getInstance().getBirdDao().deleteById(record.getId());
                                    Events.send("selected", record);
                                }
                                // The row is redrawn after any positive press, even if the state
                                // did not change.
                                adapter.notifyItemChanged(position);
                            }
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // The state is set before the row is redrawn so it shows as a favorite, and
                    // the "selected" event is sent after the record is stored.
                    record.setFavorite(1);
                    AppDatabase.getInstance().getBirdDao().insert(record);
                    adapter.notifyItemChanged(position);
                    Events.send("selected", record);
                }
            }
        }
    }
}
