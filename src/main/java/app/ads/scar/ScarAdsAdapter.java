/*
 * Creates interstitial and rewarded loaders, each given a signal from one shared signal factory
 * under the request's key, and passes their loading to j_2.a as a Runnable. When a loader reports
 * its ad loaded, it is put into the inherited b under that same key. The constructor must create
 * the factory before building c_2 with it.
 */
package app.ads.scar;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.v1950.signals.c_2;

import loaders.RewardedLoader;
import loaders.InterstitialLoader;
import signals.SignalFactory;
import ads.AdLoadListener;
import ads.AdRequest;

public class ScarAdsAdapter extends i_2 {
    private SignalFactory signalFactory;

    public ScarAdsAdapter(d_2 gmaConfig) {

        super(gmaConfig);
        // Must come before the next line, which passes the factory to c_2; swapped, c_2 would
        // receive null.
        signalFactory = new SignalFactory();
        a = new c_2(signalFactory);

    }

    @Override
    public void c(final Context context, final AdRequest adRequest, final g_2 interstitialAdLoaderListener) {
        // The signal is fetched with adRequest.c(), the same key later used to store this loader.
        final InterstitialLoader loader = new loaders.InterstitialLoader(context, signalFactory.b(adRequest.c()), adRequest, d, interstitialAdLoaderListener);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                // Keeps the loader under the request's key once its ad has loaded
                loader.a(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {

                        // A later load with the same key overwrites this entry; an ad that never
                        // loads is never stored.
                        b.put(adRequest.c(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void d(final Context context, final AdRequest adRequest, final f_2 rewardedAdLoaderListener) {
        final RewardedLoader loader = new RewardedLoader(context, signalFactory.b(adRequest.c()), adRequest, d, rewardedAdLoaderListener);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.a(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Same as the interstitial path: stored only after a successful load,
                        // keyed by adRequest.c().
                        b.put(adRequest.c(), loader);
                    }
                });
            }
        });
    }
}
