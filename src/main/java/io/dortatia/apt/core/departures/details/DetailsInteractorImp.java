/*
 * Serves details for the single departure read from DataPasser at construction. PT and sharing
 * loads fetch the raw details from AllyApi on the io scheduler. Side-effecting operators record
 * nextDepartures and packageName, store the raw details under a key for each kind, and map them to
 * a UI model. The restore methods reuse a stored copy when one exists. The position overload
 * depends on nextDepartures, and launchExternalApp depends on packageName, so a load or restore
 * has to run before either of them.
 */
package io.dortatia.apt.core.departures.details;

import android.content.res.Resources;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.departures.Departure;
import io.dortatia.apt.core.common.departures.DepartureDetails;
import io.dortatia.apt.core.common.departures.DepartureFavorite;
import io.dortatia.apt.core.common.routes.NextDeparture;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.RouteProperties;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.details.mappers.DetailsDataMapper;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsModel;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.utils.AllyTimesUtils;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Keeps the departure read at construction plus state set by loads: nextDepartures from PT loads
 * and restorePTState, and packageName from network loads and both restores.
 */
public class DetailsInteractorImp implements DetailsInteractor {
    /**
     * Persister keys that hold the last fetched raw details for each kind; only the matching
     * restore method reads them back.
     */
    private static final String PT_DEPARTURE_DETAILS_KEY = "pt_departure_details";
    private static final String SHARING_TRANSPORT_DEPARTURE_DETAILS_KEY = "sharing_transport_departure_details";

    private final AllyApi allyApi;
    private final DetailsDataMapper detailsDataMapper;
    private final ExternalAppLauncher externalAppLauncher;
    private final AnalyticsSender analyticsSender;
    private final FavoriteSaver favoriteSaver;
    private final Persister persister;
    private final Resources resources;

    private Departure departure;
    /**
     * This stays null until a PT load emits or restorePTState finds stored details.
     */
    private List<NextDeparture> nextDepartures;
    private String packageName;

    /**
     * This runs through doOnNext ahead of pTMapFunc, so nextDepartures is already replaced by the
     * time the mapped model is emitted. It runs on whatever thread emits, and no observeOn is
     * applied before it.
     */
    private Action1<DepartureDetails> pTOnNextAction = new Action1<DepartureDetails>() {
        @Override
        public void call(DepartureDetails departureDetails) {
            nextDepartures = detailsDataMapper.getNextDepartures(departureDetails);
        }
    };

    /**
     * storePackageName runs before saving, so if the provider lookup throws, these details are not
     * persisted and the error reaches the subscriber instead.
     */
    private Func1<DepartureDetails, DepartureDetailsModel> pTMapFunc = new Func1<DepartureDetails, DepartureDetailsModel>() {
        @Override
        public DepartureDetailsModel call(DepartureDetails departureDetails) {
            storePackageName(departureDetails);
            persister.saveObject(PT_DEPARTURE_DETAILS_KEY, departureDetails);
            return detailsDataMapper.map(departure.getId(), departureDetails);
        }
    };

    /**
     * The departure's route properties are copied onto the fetched route before it is saved. Both
     * the stored copy and the model therefore carry them, and a later restore gets them back from
     * storage.
     */
    private Func1<DepartureDetails, DepartureDetailsModel> sharingTransportMapFunc = new Func1<DepartureDetails, DepartureDetailsModel>() {
        @Override
        public DepartureDetailsModel call(DepartureDetails departureDetails) {
            storePackageName(departureDetails);
            RouteProperties routeProperties = departure.getProperties();
            departureDetails.getRoute().setProperties(routeProperties);
            persister.saveObject(SHARING_TRANSPORT_DEPARTURE_DETAILS_KEY, departureDetails);
            return detailsDataMapper.map(departure.getId(), departureDetails);
        }
    };

    /**
     * DataPasser is used only here to read the departure and is not kept, so a later change in
     * DataPasser does not reach this instance.
     */
    @Inject
    public DetailsInteractorImp(AllyApi allyApi, DetailsDataMapper detailsDataMapper, DataPasser dataPasser, ExternalAppLauncher externalAppLauncher,
                                Persister persister, Resources resources, AnalyticsSender analyticsSender, FavoriteSaver favoriteSaver) {
        this.allyApi = allyApi;
        this.detailsDataMapper = detailsDataMapper;
        this.externalAppLauncher = externalAppLauncher;
        this.persister = persister;
        this.resources = resources;
        this.analyticsSender = analyticsSender;
        this.favoriteSaver = favoriteSaver;
        this.departure = dataPasser.getObject("departure", Departure.class);
    }

    @Override
    public Observable<DepartureDetailsModel> restorePTState() {
        // Restoring from storage also sets packageName from the stored details.
        if (persister.contains(PT_DEPARTURE_DETAILS_KEY)) {
            DepartureDetails departureDetails = persister.getObject(PT_DEPARTURE_DETAILS_KEY, DepartureDetails.class);
            nextDepartures = detailsDataMapper.getNextDepartures(departureDetails);
            storePackageName(departureDetails);
            return Observable.just(detailsDataMapper.map(departure.getId(), departureDetails));
        } else {
            return getPTDepartureDetails();
        }
    }

    @Override
    public Observable<DepartureDetailsModel> restoreSharingTransportState() {
        // Unlike restorePTState, this does not set nextDepartures, so
        // getPTDepartureDetails(position) still needs a PT load or PT restore first.
        if (persister.contains(SHARING_TRANSPORT_DEPARTURE_DETAILS_KEY)) {
            DepartureDetails departureDetails = persister.getObject(SHARING_TRANSPORT_DEPARTURE_DETAILS_KEY, DepartureDetails.class);
            storePackageName(departureDetails);
            return Observable.just(detailsDataMapper.map(departure.getId(), departureDetails));
        } else {
            return getSharingTransportDetails();
        }
    }

    @Override
    public void favorite() {
        // Local storage is updated before the server call. If that call fails, the departure stays
        // favored locally and the error is only handed to ErrorAction1. The subscription is not
        // kept, so it cannot be cancelled.
        favoriteSaver.favorite(departure.getId());
        allyApi.addFavoriteDeparture(new DepartureFavorite(departure.getId()))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(Actions.empty(), ErrorAction1.get(Departure.class.getName()));
    }

    @Override
    public void unFavorite() {
        favoriteSaver.unFavorite(departure.getId());
        allyApi.deleteFavoriteDeparture(departure.getId())
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(Actions.empty(), ErrorAction1.get(Departure.class.getName()));
    }

    @Override
    public Observable<DepartureDetailsModel> getPTDepartureDetails() {
        // The observable is cold, so each subscription starts a new request and reruns both side
        // effects.
        return getDetailsObservable()
                .doOnNext(pTOnNextAction)
                .map(pTMapFunc);
    }

    @Override
    public Observable<DepartureDetailsModel> getPTDepartureDetails(int position) {
        return getDetailsObservable(position)
                .doOnNext(pTOnNextAction)
                .map(pTMapFunc);
    }

    /**
     * If the provider lookup yields null, the next line throws NullPointerException. Inside the
     * map functions this arrives as an onError, but in the restore methods it is thrown straight
     * to the caller.
     */
    private void storePackageName(DepartureDetails departureDetails) {
        String provider = departureDetails.getRoute().getProvider();
        ProviderAttribute providerAttribute = departureDetails.getProviderAttributes().get(provider);
        packageName = providerAttribute.getAndroidPackageName();
    }

    @Override
    public Observable<String> getTimerObservable(final long initialWaitingTime) {
        // interval emits 0, 1, 2 and so on, starting at once and then once a minute, on RxJava's
        // default computation scheduler. For example, with initialWaitingTime set to 300000 ms,
        // ticks 0, 1 and 2 give 300000, 240000 and 180000. After five minutes the value reaches
        // zero and then turns negative. The stream never completes, so the caller has to
        // unsubscribe.
        return Observable.interval(0, 1, TimeUnit.MINUTES)
                         .map(new Func1<Long, String>() {
                             @Override
                             public String call(Long timePassed) {
                                 long timeDifference = initialWaitingTime - TimeUnit.MINUTES.toMillis(timePassed);
                                 return AllyTimesUtils.getDepartureDetailsTimerString(resources, timeDifference);
                             }
                         });
    }

    @Override
    public Observable<DepartureDetailsModel> getSharingTransportDetails() {
        // There is no doOnNext here, so a sharing load leaves nextDepartures unchanged.
        return getDetailsObservable()
                .map(sharingTransportMapFunc);
    }

    @Override
    public void launchExternalApp() {
        analyticsSender.sendDeparturesOpenPartnerAppEvent(departure.getProvider());
        // packageName is passed on as it is, which means it is null if no load or restore has set
        // it yet.
        externalAppLauncher.launchApp(packageName);
    }

    private Observable<DepartureDetails> getDetailsObservable() {
        return allyApi.getDepartureDetails(departure.getDetailsLink())
                      .subscribeOn(Schedulers.io());
    }

    private Observable<DepartureDetails> getDetailsObservable(int position) {
        // position has to be a valid index into nextDepartures, or get throws. This lookup happens
        // when the method is called, not when someone subscribes.
        NextDeparture nextDeparture = nextDepartures.get(position);
        return allyApi.getDepartureDetails(nextDeparture.getDetailsLink())
                .subscribeOn(Schedulers.io());
    }
}
