/*
 * Fetches the page summary for the record's name on an I/O thread. Back on the main thread, it
 * writes the picture, extract and mobile page link into that same record, then passes it to the
 * callback. setRecord must come first. Errors are dropped, so a failed load never calls the
 * callback.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Fills a bird's picture, description and page from its page summary.
 */
public final class DetailLoader {
    public PlantRecord record;

    public DetailLoader setRecord(PlantRecord record) {
        this.record = record;
        return this;
    }

    public void load(ResultCallback callback) {
        RxRequests.get("https://en.wikipedia.org/api/rest_v1/page/summary/" + record.getName()).build()
                .getObjectStream(WikiSummary.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(summary -> {
                    // A summary without a thumbnail leaves the earlier image URL in place.
                    if (summary.thumbnail != null) record.setImageUrl(summary.thumbnail.source);
                    record.setDescription(summary.extract);
                    record.setUrl(summary.contentUrls.mobile.page);
                    callback.onResult(record);
                }, error -> { });
    }
}
