/*
 * Dialog that lets the user choose a departure or arrival time up to six days ahead and writes it
 * to the shared Clock. On attach it receives the Clock and analytics sender and picks the
 * analytics category from the host activity. onCreateDialog then inflates the layout, binds the
 * four views and seeds them from the clock's current selection, falling back to the present moment
 * when nothing is set. Reset stores NOT_SET, OK builds a time from the day offset plus hour and
 * minute, and every button, like the dialog's opening, sends analytics events.
 */
package io.dortatia.apt.core.time.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.TimeUtils;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.core.ui.dialogs.BaseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

public class TimePickerFragment extends BaseDialogFragment {

    @Inject
    Clock clock;
    @Inject
    AnalyticsSender analyticsSender;

    public static final String TAG = "timePicker";
    private static final float DIALOG_BUTTON_TEXT_SIZE = 12;
    /**
     * Pattern for the date labels from the third day onward; it uses the default locale.
     */
    private SimpleDateFormat datePickerDateFormat = new SimpleDateFormat("E, MMM d");

    /**
     * Stays empty until onAttach sets it.
     */
    private String analyticsCategory = "";

    /**
     * These views are bound in setUpViews and stay null until onCreateDialog runs.
     */
    RadioButton departureRb;
    RadioButton arrivalRb;
    TimePicker timePicker;
    NumberPicker datePicker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to happen here, before onCreateDialog reads clock and analyticsSender.
        getComponent(MainActivityComponent.class).injectTimePickerFragment(this);
        if (activity instanceof MainScreenActivity) {
            analyticsCategory = "planner";
        } else {
            analyticsCategory = "results_summary";
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null parent is passed because the view is handed to the dialog through setView; the
        // lint warning about this is suppressed above.
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.departure_picker, null);

        setUpViews(dialogLayout);
        // Views must be bound before these initialisers run, since each one writes to a bound
        // view.
        initAsDepartureOrArrival(departureRb, arrivalRb);
        initTimePicker(timePicker);
        initDatePicker(datePicker);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setNegativeButton(R.string.time_picker_dialog_reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analyticsSender.sendSettingTimeFromPickerNowEvent(analyticsCategory);
                        analyticsSender.sendPickTimeNowEvent(analyticsCategory);
                        // Reset stores the "now" sentinel as a departure time; the dialog closes
                        // on its own after the click.
                        clock.setUserSelectedTime(new UserTime(Clock.NOT_SET, UserTime.DEPARTURE_TIME));
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analyticsSender.sendCloseTimePickerEvent(analyticsCategory);
                        // Dismissing the fragment closes the dialog and removes the fragment.
                        dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analyticsSender.sendSettingTimeFromPickerDoneEvent(analyticsCategory);
                        if(departureRb.isChecked()) {
                            analyticsSender.sendPickTimeDepartureEvent(analyticsCategory);
                        } else {
                            analyticsSender.sendPickTimeArrivalEvent(analyticsCategory);
                        }
                        // Offset 0 is today, so any positive value means a later day.
                        if(datePicker.getValue() > 0) {
                            analyticsSender.sendPickTimeNotTodayEvent(analyticsCategory);
                        }
                        analyticsSender.sendPickTimeNotNowEvent(analyticsCategory);
                        // Starts from the current moment, so the seconds and milliseconds keep
                        // their present values and only the date, hour and minute are replaced; at
                        // Tue 14:05:30, a day offset of 2 and 09:15 give Thu 09:15:30.
                        Calendar setCal = Calendar.getInstance();
                        setCal.add(Calendar.DATE, datePicker.getValue());
                        setCal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        setCal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        // The radio button decides the type; the clock broadcasts the result only
                        // when it differs from the current selection.
                        clock.setUserSelectedTime(new UserTime(setCal.getTimeInMillis(),
                                departureRb.isChecked() ? UserTime.DEPARTURE_TIME : UserTime.ARRIVAL_TIME));
                    }
                })
                .setView(dialogLayout)
                .create();

        // The buttons exist only once the dialog is shown, so they are restyled in this listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                analyticsSender.sendOpenTimePickerEvent(analyticsCategory);

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.primary));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, DIALOG_BUTTON_TEXT_SIZE);

                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.primary));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP, DIALOG_BUTTON_TEXT_SIZE);

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primary));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, DIALOG_BUTTON_TEXT_SIZE);
            }
        });

        return dialog;
    }

    private void setUpViews(LinearLayout dialogView) {
        datePicker = (NumberPicker) dialogView.findViewById(R.id.datePicker);
        arrivalRb = (RadioButton) dialogView.findViewById(R.id.arrivalRb);
        departureRb = (RadioButton) dialogView.findViewById(R.id.departureRb);
        timePicker = (TimePicker) dialogView.findViewById(R.id.timePicker);
    }

    private void initAsDepartureOrArrival(RadioButton departureRb, RadioButton arrivalRb) {
        // Any type other than departure checks the arrival button.
        if (clock.userSelectedTime().getType() == UserTime.DEPARTURE_TIME) {
            departureRb.setChecked(true);
        } else {
            arrivalRb.setChecked(true);
        }
    }

    private void initTimePicker(TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        // With no selection, the picker starts at the current time.
        calendar.setTimeInMillis(clock.userSelectedTimeMillis() == Clock.NOT_SET
                ? clock.systemTimeMillis() : clock.userSelectedTimeMillis());
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hours);
        timePicker.setCurrentMinute(minutes);
    }

    private void initDatePicker(NumberPicker datePicker) {
        datePicker.setMinValue(0);
        // The range 0 to 6 holds seven day offsets and must match the seven labels from
        // getDatesForDatePicker.
        datePicker.setMaxValue(6);
        datePicker.setDisplayedValues(getDatesForDatePicker());
        datePicker.setWrapSelectorWheel(false);
        long today = clock.systemTimeMillis();
        long selectedDay = clock.userSelectedTimeMillis();
        // The value is the day offset from today to the selected time, so a time set for the day
        // after tomorrow gives 2; with no selection it is 0, today.
        datePicker.setValue(selectedDay != Clock.NOT_SET ? TimeUtils.getDifferenceInDays(today, selectedDay) : 0);
    }

    /**
     * Labels are indexed by day offset: 0 and 1 use the today and tomorrow strings, and 2 to 6 are
     * formatted dates starting two days out, so on a Monday index 2 reads Wednesday.
     */
    private String[] getDatesForDatePicker() {
        String[] datesToShow = new String[7];
        Calendar calendar = Calendar.getInstance();
        datesToShow[0] = getString(R.string.today);
        datesToShow[1] = getString(R.string.tomorrow);
        calendar.add(Calendar.DATE, 2);
        for (int i = 2; i < 7; i++) {
            datesToShow[i] = datePickerDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return datesToShow;
    }
}
