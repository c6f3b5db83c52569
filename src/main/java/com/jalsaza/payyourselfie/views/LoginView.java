/*
 * A form that switches between a sign-up mode and a sign-in mode on one layout. The constructor
 * inflates the layout, binds the views, sets up zero-delay layout transitions and fading text
 * switchers, and ends in sign-up mode. toggleSignupView runs when the signup label is clicked. It
 * flips isSignupShowing and calls showSignupView or hideSignupView. These swap the texts and show
 * or hide the sign-up-only fields: birthdate, its label, zip code and toc.
 */
package com.jalsaza.payyourselfie.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaza.payyourselfie.R;

public class LoginView extends LinearLayout {

    private static final String TAG = LoginView.class.getSimpleName();

    /**
     * True means the sign-up-only fields are visible. The constructor's closing call to
     * showSignupView leaves it true.
     */
    private boolean isSignupShowing = true;

    @Bind(R.id.container) LinearLayout container;
    @Bind(R.id.title) TextSwitcher title;
    @Bind(R.id.facebook) Button facebook;
    @Bind(R.id.or) View or;
    @Bind(R.id.email) EditText email;
    @Bind(R.id.password) EditText password;
    @Bind(R.id.birthdate) DatePicker birthdate;
    @Bind(R.id.birthdate_label) TextView birthdateLabel;
    @Bind(R.id.zipcode) EditText zipcode;
    @Bind(R.id.signin_button) Button signIn;
    @Bind(R.id.signup_label) TextSwitcher signUp;
    @Bind(R.id.signup_desc) TextSwitcher signUpDesc;
    @Bind(R.id.password_reset) TextView passwordReset;
    @Bind(R.id.toc) TextView toc;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
        ButterKnife.bind(this);

        // Children that are shown or hidden within container animate through this transition
        // instead of jumping into place.
        LayoutTransition trans = new LayoutTransition();
        container.setLayoutTransition(trans);
        setupAnimations(trans);

        // Each TextSwitcher cross-fades with the platform's fade_in and fade_out on setText. It
        // needs its factory set before any text so that it can build its two TextViews.
        title.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        title.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        title.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.CENTER_HORIZONTAL);
                t.setTextAppearance(LoginView.this.getContext(), R.style.TextAppearance_Login_Title);
                return t;
            }
        });

        signUp.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        signUp.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        signUp.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.RIGHT);
                t.setAllCaps(true);
                return t;
            }
        });

        signUpDesc.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        signUpDesc.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        signUpDesc.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.RIGHT);
                return t;
            }
        });

        // setCurrentText places these texts without animation, so the showSignupView call below
        // fades from the sign-in wording to the sign-up wording.
        title.setCurrentText(getContext().getString(R.string.title_welcome));
        signUp.setCurrentText(getContext().getString(R.string.label_signup));
        signUpDesc.setCurrentText(getContext().getString(R.string.label_signup_desc));

        showSignupView();
    }

    public void updateWithEmail(String email) {
        this.email.setText(email);
    }

    private void setupAnimations(LayoutTransition trans) {
        // With every start delay at zero, appearing, disappearing and shifting children all
        // animate at once instead of in the default staggered order.
        trans.setStartDelay(LayoutTransition.APPEARING, 0);
        trans.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        trans.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        trans.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        trans.setStartDelay(LayoutTransition.CHANGING, 0);
    }

    public boolean isSignupShowing() {
        return isSignupShowing;
    }

    @OnClick(R.id.signup_label)
    public void toggleSignupView() {
        if(isSignupShowing) {
            isSignupShowing = false;
            hideSignupView();
        }
        else {
            isSignupShowing = true;
            showSignupView();
        }
    }

    public void showSignupView() {
        // Setting the flag here keeps it correct when callers use showSignupView or hideSignupView
        // directly rather than the toggle.
        isSignupShowing = true;
        // In sign-up mode the title, the facebook button and the main button take their sign-up
        // wording, and the label with its description now offers sign-in.
        title.setText(getContext().getString(R.string.title_signup));
        facebook.setText(R.string.button_facebook_signup);
        birthdate.setVisibility(View.VISIBLE);
        birthdateLabel.setVisibility(View.VISIBLE);
        zipcode.setVisibility(View.VISIBLE);
        toc.setVisibility(View.VISIBLE);
        signIn.setText(R.string.button_signup);
        signUp.setText(getContext().getString(R.string.label_signin));
        signUpDesc.setText(getContext().getString(R.string.label_signin_desc));
    }

    public void hideSignupView() {
        isSignupShowing = false;
        title.setText(getContext().getString(R.string.title_welcome));
        facebook.setText(R.string.button_facebook_signin);
        // GONE rather than INVISIBLE makes the hidden fields give up their space, so the form
        // shrinks in sign-in mode.
        birthdate.setVisibility(View.GONE);
        birthdateLabel.setVisibility(View.GONE);
        zipcode.setVisibility(View.GONE);
        toc.setVisibility(View.GONE);
        signIn.setText(R.string.button_signin);
        signUp.setText(getContext().getString(R.string.label_signup));
        signUpDesc.setText(getContext().getString(R.string.label_signup_desc));
    }
}
