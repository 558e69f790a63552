/*
 * Image button that either emits a SET action directly or opens a small popup whose Edit and Clear
 * entries emit EDIT or CLEAR actions. Each action goes out on a PublishSubject as a new
 * FavoriteButtonActionEvent carrying the button's current FavoriteKey. setMode switches the icon
 * and the click behaviour, and init sets POPUP as the starting mode.
 * getFavoriteButtonActionObservable may replace the subject, so only the most recently obtained
 * observable keeps receiving events.
 */
package io.dortatia.apt.core.favorites.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.ui.views.AnchoredPopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Widget which allows definition of, or an action from, a Favorites Address.
 * Has two modes, SET, which shows an edit icon and has a single action for defining
 * a Favorites Address, and POPUP, which shows a popup menu with EDIT and CLEAR actions for editing
 * or clearing used respectively for defined Favorites address.
 */
public class FavoriteEditableButton extends ImageButton implements View.OnClickListener {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SET, POPUP})
    public @interface Mode {
    }

    /**
     * Shows a SET (edit icon) Button.
     */
    public static final int SET = 10;
    /**
     * Shows a POPUP menu with a EDIT and CLEAR options.
     */
    public static final int POPUP = 20;

    /**
     * Action codes 0, 1 and 2 are the values put into FavoriteButtonActionEvent.setAction.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACTION_SET, ACTION_EDIT, ACTION_CLEAR})
    public @interface Action {
    }

    /**
     * Indicates an action as a result of a SET mode button being pressed
     */
    public static final int ACTION_SET = 0;
    /**
     * Edit an existing Favorites address.
     */
    public static final int ACTION_EDIT = 1;
    /**
     * Clear an existing Favorites address.
     */
    public static final int ACTION_CLEAR = 2;

    private @Mode
    int mode;
    /**
     * Copied into every emitted event; it stays null until setFavoriteKey is called.
     */
    private FavoriteKey favoriteKey;
    /**
     * Elevation in pixels, read once in init and applied only on API 21 and up.
     */
    private int popupElevation;
    /**
     * Replaced on every showPopup; setActionEdit and setActionClear dismiss the popup from the
     * most recent call.
     */
    private AnchoredPopupWindow popupMenu;
    private Drawable editIcon;
    private Drawable moreIcon;
    /**
     * Hot subject: events emitted before anyone subscribes are lost.
     */
    private Subject<FavoriteButtonActionEvent, FavoriteButtonActionEvent> favoriteButtonActionSubject
            = PublishSubject.create();

    /**
     * Set by setUpViews each time the popup is built, so they refer to the views of the latest
     * popup.
     */
    TextView editableButtonEdit;
    TextView editableButtonClear;


    /**
     * All three constructors end in init, so icons, the click listener and the starting mode are
     * set however the view is created.
     */
    public FavoriteEditableButton(Context context) {
        super(context);
        init(context);
    }

    public FavoriteEditableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FavoriteEditableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        popupElevation = context.getResources().getDimensionPixelSize(R.dimen.popup_elevation);

        //noinspection deprecation
        editIcon = ContextCompat.getDrawable(context, R.drawable.edit_favourite);
        // Wrapping lets DrawableCompat.setTint work on API levels that lack native drawable
        // tinting.
        editIcon = DrawableCompat.wrap(editIcon);
        DrawableCompat.setTint(editIcon, context.getResources().getColor(R.color.secondaryText));
        //noinspection deprecation
        moreIcon = ContextCompat.getDrawable(context, R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
        moreIcon = DrawableCompat.wrap(moreIcon);
        DrawableCompat.setTint(moreIcon, context.getResources().getColor(R.color.secondaryText));
        setBackgroundResource(R.drawable.click_selector_primary);
        setOnClickListener(this);
        // Runs last because setMode needs editIcon and moreIcon to be loaded already.
        setMode(POPUP);
    }

    /**
     * Stores the mode, then shows editIcon for SET or moreIcon for POPUP; any other value throws
     * AssertionError.
     */
    public void setMode(@Mode int mode) {
        this.mode = mode;
        switch (mode) {
            case SET:
                setImageDrawable(editIcon);
                break;
            case POPUP:
                setImageDrawable(moreIcon);
                break;
            default:
                throw new AssertionError("Unknown mode: " + mode);
        }
    }

    public void setFavoriteKey(FavoriteKey favoriteKey) {
        this.favoriteKey = favoriteKey;
    }

    /**
     * If the current subject already has subscribers, it is completed, which ends those
     * subscriptions, and a new one is made. For example, a first call returns subject A; after
     * something subscribes to A, a second call completes A and returns B. If nothing has
     * subscribed yet, repeated calls return the same subject.
     */
    public Observable<FavoriteButtonActionEvent> getFavoriteButtonActionObservable() {
        if (favoriteButtonActionSubject.hasObservers()) {
            favoriteButtonActionSubject.onCompleted();
            favoriteButtonActionSubject = PublishSubject.create();
        }
        return favoriteButtonActionSubject.asObservable();
    }

    @Override
    public void onClick(View v) {
        // SET emits ACTION_SET at once; POPUP only opens the popup, and the action comes later
        // from its Edit or Clear entry.
        switch (mode) {
            case SET:
                favoriteButtonActionSubject.onNext(getFavoriteButtonActionEventWithAction(ACTION_SET));
                break;
            case POPUP:
                showPopup();
                break;
            default:
                throw new AssertionError("Unknown mode: " + mode);
        }
    }

    /**
     * Relies on popupMenu from an earlier showPopup; the popup is dismissed before the event is
     * emitted.
     */
    public void setActionEdit() {
        popupMenu.dismiss();
        favoriteButtonActionSubject.onNext(getFavoriteButtonActionEventWithAction(ACTION_EDIT));
    }

    public void setActionClear() {
        popupMenu.dismiss();
        favoriteButtonActionSubject.onNext(getFavoriteButtonActionEventWithAction(ACTION_CLEAR));
    }

    /**
     * Builds a new event on each call, so subscribers never share one mutable instance.
     */
    private FavoriteButtonActionEvent getFavoriteButtonActionEventWithAction(@Action int action) {
        FavoriteButtonActionEvent favoriteButtonActionEvent = new FavoriteButtonActionEvent();
        favoriteButtonActionEvent.setFavoriteKey(favoriteKey);
        favoriteButtonActionEvent.setAction(action);
        return favoriteButtonActionEvent;
    }

    /**
     * Inflates new content and creates a new AnchoredPopupWindow on every click, showing it at
     * wrap-content size with a white background, right gravity, and anchored to this button. The
     * null inflation root is why the InflateParams lint warning is suppressed.
     */
    private void showPopup() {
        @SuppressLint("InflateParams")
        View contentView = View.inflate(getContext(), R.layout.editable_button_popup, null);
        setUpViews(contentView);
        popupMenu = new AnchoredPopupWindow(getContext());
        popupMenu.setContentView(contentView);
        popupMenu.setWindowParams(WRAP_CONTENT, WRAP_CONTENT);
        popupMenu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupMenu.setGravity(Gravity.RIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupMenu.setElevation(popupElevation);
        }
        popupMenu.showAnchoredToView(this);
    }

    /**
     * Must run on freshly inflated content before the popup is shown; wires Edit to setActionEdit
     * and Clear to setActionClear.
     */
    private void setUpViews(View contentView) {
        editableButtonEdit = (TextView) contentView.findViewById(R.id.editable_button_edit);
        editableButtonClear = (TextView) contentView.findViewById(R.id.editable_button_clear);
        editableButtonEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionEdit();
            }
        });
        editableButtonClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionClear();
            }
        });
    }
}
