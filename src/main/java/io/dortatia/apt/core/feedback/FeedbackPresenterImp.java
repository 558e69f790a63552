/*
 * Validates a feedback comment, packages it with the chosen route and the search that produced it,
 * and posts it to the server in the background. At the same time it tells the FeedbackView the
 * feedback was delivered. The route data is read from DataPasser under the keys "routes" and
 * "position", so both must be stored before sendFeedback runs.
 */
package io.dortatia.apt.core.feedback;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.feedback.Feedback;
import io.dortatia.apt.core.common.feedback.RequestParameters;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.common.routes.Search;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.Date;

import javax.inject.Inject;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FeedbackPresenterImp implements FeedbackPresenter {

  private final AllyApi allyApi;
  private final DataPasser dataPasser;
  private final FeedbackView feedbackView;
  private final AnalyticsSender analyticsSender;

  @Inject
  public FeedbackPresenterImp(AllyApi allyApi, DataPasser dataPasser, FeedbackView feedbackView,
                              AnalyticsSender analyticsSender) {
    this.allyApi = allyApi;
    this.dataPasser = dataPasser;
    this.feedbackView = feedbackView;
    this.analyticsSender = analyticsSender;
  }

  @Override
  public void sendFeedback(String comment, String contact) {
    // A null or empty comment only prompts the view; nothing is sent.
    if (comment == null || comment.isEmpty()) {
      feedbackView.displayEnterComment();
    } else {
      sendToServer(comment, contact);
      // The delivered message is shown as soon as the request is subscribed, without waiting for
      // the server's answer.
      feedbackView.displayFeedbackDelivered();
    }
  }

  @Override
  public void confirmationClicked() {
    feedbackView.close();
  }

  @Override
  public void trackFeedbackAnalytics(boolean withEmail) {
    if (withEmail) {
      analyticsSender.sendFeedbackSubmitWithEmailEvent();
    } else {
      analyticsSender.sendFeedbackSubmitWithoutEmailEvent();
    }
  }

  private void sendToServer(String comment, String contact) {
    RoutesWrapper routes = dataPasser.getObject("routes", RoutesWrapper.class);
    // Unboxed to int, so a value must be stored; it indexes the routes list, e.g. position 2 picks
    // the third route.
    int position = dataPasser.getObject("position", Integer.class);
    Route route = routes.getRoutes().get(position);
    Search search = routes.getSearch();
    String by = search.getBy();
    Date at = new Date(search.getAt());
    // Coordinates are joined as "latitude, longitude", e.g. 52.5 and 13.4 give "52.5, 13.4".
    String from = search.getFromLatitude() + ", " + search.getFromLongitude();
    String to = search.getToLatitude() + ", " + search.getToLongitude();
    RequestParameters requestParameters = new RequestParameters(from, to, at, by);
    Feedback feedBack = new Feedback(requestParameters, route, comment, contact);
    // The request runs on the io scheduler; success is ignored and errors go to the ErrorAction1
    // handler tagged with this class name.
    allyApi.sendFeedBack(feedBack)
        .subscribeOn(Schedulers.io())
        .subscribe(Actions.empty(), ErrorAction1.get(FeedbackPresenterImp.class.getName()));
  }
}
