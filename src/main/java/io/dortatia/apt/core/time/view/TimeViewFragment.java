/*
 * Fragment that shows the user-selected time as text and on a clock view, and opens the time
 * picker when tapped. The layout is inflated and bound in onCreateView and onViewCreated, and the
 * clock is injected in onActivityCreated. From onStart to onStop it is subscribed to the clock's
 * user-time updates, and each update runs handleTimeSet to redraw the views.
 */
package io.dortatia.apt.core.time.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.TimeUtils;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.core.time.UserTimeHandler;
import io.dortatia.apt.core.time.UserTimeObserver;
import io.dortatia.apt.core.ui.fragments.BaseFragment;
import io.dortatia.apt.core.ui.views.ClockView;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class TimeViewFragment extends BaseFragment implements View.OnClickListener, UserTimeHandler {

    @Inject
    Clock clock;

    /**
     * Empty placeholder so onStop can always unsubscribe, even if no subscription was made.
     */
    private Subscription clockSubscription = Subscriptions.empty();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(", HH:mm");
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("E, MMM d, HH:mm");

    TextView byTextView;
    TextView timeTv;
    ClockView clockView;

    /**
     * One picker instance is reused for every tap.
     */
    private TimePickerFragment timePickerFragment = new TimePickerFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
        // The whole root view acts as the button that opens the picker.
        view.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The clock is first needed in onStart, which comes after this callback.
        getComponent(MainActivityComponent.class).injectTimeViewFragment(this);
    }

    private void setUpViews(View view) {
        clockView = (ClockView) view.findViewById(R.id.clockView);
        byTextView = (TextView) view.findViewById(R.id.byTextView);
        timeTv = (TextView) view.findViewById(R.id.timeTv);
    }

    @Override
    public void onStart() {
        super.onStart();
        clockSubscription = clock.getUserClockUpdates()
                .startWith(clock.userSelectedTime())
                .subscribe(new UserTimeObserver(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // No updates reach the views while the fragment is stopped.
        clockSubscription.unsubscribe();
    }

    @Override
    public void handleTimeSet(UserTime newUserTime) {
        // NOT_SET means the user chose nothing, shown as "now".
        if (newUserTime.getTime() == Clock.NOT_SET) {
            clockView.reset();
            timeTv.setText(R.string.now);
        } else {
            long selectedTime = newUserTime.getTime();
            clockView.setTime(selectedTime);
            // Today is checked first, then a day difference of exactly 1 counts as tomorrow, and
            // anything else gets the full date; a time of Wed 08:00 seen on a Tuesday shows the
            // tomorrow string plus ", 08:00".
            if (DateUtils.isToday(selectedTime)) {
                timeTv.setText(getString(R.string.today)
                        + simpleDateFormat.format(new Date(selectedTime)));
            } else if (TimeUtils.getDifferenceInDays(clock.systemTimeMillis(),
                    selectedTime) == 1) {
                timeTv.setText(getString(R.string.tomorrow)
                        + simpleDateFormat.format(new Date(selectedTime)));
            } else {
                timeTv.setText(fullDateFormat.format(new Date(selectedTime)));
            }
        }
        byTextView.setText(newUserTime.getType() == UserTime.DEPARTURE_TIME ?
                R.string.depart : R.string.arrive);
    }

    /**
     * This and the two setters below use views that exist only after onViewCreated.
     */
    public void hideClockView() {
        clockView.setVisibility(View.GONE);
    }

    public void setTextColor(int color) {
        byTextView.setTextColor(color);
        timeTv.setTextColor(color);
    }

    public void setTextStyle(int style) {
        byTextView.setTextAppearance(getActivity(), style);
        timeTv.setTextAppearance(getActivity(), style);
    }

    @Override
    public void onClick(View v) {
        // Showing is skipped while the picker is already added, so repeated taps do not add the
        // same fragment twice.
        if (!timePickerFragment.isAdded()){
            timePickerFragment.show(getFragmentManager(), TimePickerFragment.TAG);
        }

    }
}
