/*
 * Entry screen that either forwards a user who is already signed in or shows an onboarding pager
 * whose last page is the sign-in/sign-up form. onCreate asks ApiService for the current user. A
 * user with an email goes to LockoutActivity after a sync if locked out, otherwise to
 * SelfieActivity. Anyone else gets the pager, with ButterKnife binding the form fields inside
 * LoginView, plus a referral lookup that adds a referral page if it yields data. Sign-in validates
 * the input, then updates a Facebook user, signs up or logs in, and shares one progress dialog
 * that each path dismisses.
 */
package com.jalsaza.payyourselfie.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Referral;
import com.jalsaza.payyourselfie.model.ReferralData;
import com.jalsaza.payyourselfie.model.User;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.ReferralService;
import com.jalsaza.payyourselfie.views.LoginView;
import com.jalsaza.payyourselfie.views.ReferralView;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getSimpleName();

	@Inject
	ApiService api;

    @Inject
    AppService appService;

    @Inject
    ReferralService referralService;

	LoginView loginView;

    @Bind(R.id.email)
	EditText email;

    @Bind(R.id.password)
	EditText password;

    @Bind(R.id.birthdate)
    DatePicker birthdate;

    @Bind(R.id.zipcode)
    EditText zipcode;

	/**
	 * Non-null only while a request is running. The start and dismiss helpers check it, so
	 * repeated starts never stack dialogs.
	 */
	ProgressDialog progressDialog;

	/**
	 * Set by the Facebook callback. While it is non-null, sign-in saves the form values onto this
	 * user instead of signing up or logging in.
	 */
	private User loggedInUser;
    ViewPager pager;
    LoginPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
        this.pager = (ViewPager) findViewById(R.id.pager);

        ((PayYourSelfieApp) getApplication()).inject(this);

		User currentUser = api.getCurrentUser();
		// A current user whose email is empty is treated as not signed in and gets the form.
		if (currentUser != null && !TextUtils.isEmpty(currentUser.getEmail())) {
            if(currentUser.isLockedOut()){
                appService.sync();
                Intent intent = new Intent(getApplicationContext(), LockoutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                onLoginSuccess();
            }
		} else{
			this.loginView = new LoginView(this);
			// Binds against loginView rather than the activity because the form ids live in that
			// view, which the pager adds as its last page.
			ButterKnife.bind(this, loginView);
            // The adapter starts with four pages and grows to five if referral data arrives later.
            pager.setAdapter(pagerAdapter = new LoginPagerAdapter());
            getReferralData();
        }
	}

    /**
     * Two-step async lookup: ReferralService yields a Referral, whose referrer and selfie ids
     * fetch ReferralData from ApiService, and the data goes to the pager adapter. A null result at
     * either step ends the chain without a message, and the exceptions are not inspected.
     */
    private void getReferralData() {
        referralService.getReferral(new ReferralService.Callback<Referral>() {
            @Override
            public void done(Referral result, Exception exception) {
                if (result != null) {
                    onReferralReceived(result);
                }
            }
        });
    }

    private void onReferralReceived(Referral referral) {
        api.getReferralData(referral.getReferrerId(), referral.getSelfieId(), new ApiService.Callback<ReferralData>() {
            @Override
            public void done(ReferralData result, Exception exception) {
                if (result != null) {
                    onReferralDataReceived(result);
                }
            }
        });
    }

    private void onReferralDataReceived(ReferralData data) {
        pagerAdapter.setReferral(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to ParseFacebookUtils so the Facebook login started in
        // onFacebookClicked can finish.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.password_reset)
    void onPasswordResetClicked() {
        View dialogView = getLayoutInflater().inflate(R.layout.password_reset, null);
        final EditText emailInput = (EditText) dialogView.findViewById(R.id.email);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.password_reset)
                 .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int whichButton) {
                     }
                 }
                 )
                 .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int whichButton) {
                     }
                 }
                 )
                 .setView(dialogView)
                .create();
        alertDialog.show();


        // getButton returns the button only after show(). Replacing the positive button's listener
        // means a tap no longer closes the dialog on its own, so an invalid email leaves it open
        // with an error on the field.
        Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        theButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = emailInput.getText().toString();
                boolean isEmailValid = validateEmail(email);

                if (!isEmailValid) {
                    emailInput.setError(getString(R.string.error_invalid_email));
                }
                else {
                    ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_reset_success), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_reset_failure), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    // The dialog closes once the reset request is sent, and the outcome arrives
                    // later as a toast.
                    alertDialog.dismiss();
                }
            }
        });
    }

	@OnClick(R.id.facebook)
	void onFacebookClicked() {
		startProgressDialog();
		api.loginViaFacebook(this, new FacebookLoginCallback(this));
	}

	/**
	 * Returns the picked date at the current time of day. DatePicker and Calendar both use 0-based
	 * months, so 5 March 1990 becomes set(1990, 2, 5).
	 */
	public Date getBirthdate() {
		Calendar target = Calendar.getInstance();
		target.set(birthdate.getYear(), birthdate.getMonth(), birthdate.getDayOfMonth());

		return target.getTime();

	}

    @OnClick(R.id.toc)
    void onTermsOfServiceClicked() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_url", "http://www.company.example/terms-of-use/");
        startActivity(intent);
    }

	/**
	 * Checks run in order and stop at the first failure: email, then password, then the zip code
	 * and birthdate, which are checked only when the signup form shows. For example, a valid email
	 * with password "ab" puts an error on the password field alone.
	 */
	@OnClick(R.id.signin_button)
	void onSigninClicked() {
		String emailString = email.getText().toString();
		String passwordString = password.getText().toString();

        boolean isEmailValid = validateEmail(emailString);
        boolean isPasswordValid = validatePassword(passwordString);

		if (!isEmailValid) {
			email.setError(getString(R.string.error_invalid_email));
		} else if (!isPasswordValid) {
			password.setError(getString(R.string.error_invalid_password));
		}
		else {
			String zipcodeString = zipcode.getText().toString();
            boolean isZipValid = validateZip(zipcodeString);
			if( loginView.isSignupShowing() && !isZipValid ){
				zipcode.setError(getString(R.string.error_invalid_zipcode));
			} else {
				Date birthDate = getBirthdate();
				// In signup mode, a picked date that falls on today's date is rejected with a
				// toast.
				if( loginView.isSignupShowing() && ( birthDate == null || DateUtils.isToday(birthDate.getTime()) ) ){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_invalid_birthdate), Toast.LENGTH_LONG).show();
				}
				else {
					startProgressDialog();
					// A user from the Facebook callback takes precedence over the signup flag, so
					// the form completes that account instead of creating a new one.
					if (loggedInUser != null) {
						updateUser(emailString, passwordString, birthDate, zipcodeString);
					} else if (loginView.isSignupShowing()) {
						signup(emailString, passwordString, getBirthdate(), zipcodeString);
					} else {
						login(emailString, passwordString);
					}
				}
			}
		}

	}

    private boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validatePassword(String password) {
        // Accepts 4 to 15 letters, digits or underscores. "pass_12" passes, while "abc" (too
        // short) and "p@ss" (symbol) fail.
        String PASSWORD_PATTERN = "^[a-zA-Z0-9_]{4,15}$";

        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        return pattern.matcher(password).matches();
    }

    private boolean validateZip(String zipcode) {
        // Five digits with an optional four-digit suffix after a dash or whitespace. "12345" and
        // "12345-6789" pass, while "1234" and "123456789" fail.
        String ZIP_PATTERN = "^\\d{5}(?:[-\\s]\\d{4})?$";

        Pattern pattern = Pattern.compile(ZIP_PATTERN);
        return pattern.matcher(zipcode).matches();
    }

    /**
     * Pages 0 to 2 are fixed onboarding layouts. Page 3 is the referral page when data exists and
     * the login form otherwise. With data, page 4 is the form.
     */
    class LoginPagerAdapter extends PagerAdapter {
        private ReferralData referralData;

        public void setReferral(ReferralData referralData) {
            this.referralData = referralData;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position ) {
            View view;
            switch(position){
                case 0:
                    view = getLayoutInflater().inflate(R.layout.view_onboarding_payyourselfie_0, container, false);
                    container.addView(view);
                    break;
                case 1:
                    view = getLayoutInflater().inflate(R.layout.view_onboarding_payyourselfie_1_pig, container, false);
                    container.addView(view);
                    break;
                case 2:
                    view = getLayoutInflater().inflate(R.layout.view_onboarding_payyourselfie_2_cash, container, false);
                    container.addView(view);
                    break;
                case 3:
                    // With no referral data, case 3 falls through to default, so the form takes
                    // position 3.
                    if (referralData != null) {
                        ReferralView referralView = (ReferralView) getLayoutInflater().inflate(R.layout.view_onboarding_payyourselfie_3_referral, container, false);
                        referralView.bind(referralData);
                        container.addView(referralView);
                        view = referralView;
                        break;
                    }
                default:
                    view = loginView;
                    container.addView(loginView);
                    break;
            }
            return( view );
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof LoginView) {
                // After setReferral calls notifyDataSetChanged, the pager asks each live page for
                // its position. The form moves from 3 to 4, the referral page sits at 3, and the
                // onboarding pages keep their positions.
                return (this.referralData != null ? 4 : 3);
            } else if (object instanceof ReferralView) {
                return 3;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity check matches each page
            // to its object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return referralData == null ? 4 : 5;
        }
    }

	/**
	 * Handles the Facebook login result. It stores the user, which may be null, closes the
	 * progress dialog and prefills email, zip code and birthdate from whatever the user already
	 * has. It then shows a LoginException in an alert, or sends a user who is not new to
	 * SelfieActivity. A new user stays on the form, so sign-in completes the profile through
	 * updateUser.
	 */
	private class FacebookLoginCallback implements ApiService.ThirdPartyLoginCallback {
		private LoginActivity loginActivity;
		public FacebookLoginCallback(LoginActivity loginActivity) {
			this.loginActivity = loginActivity;
		}

		@Override
		public void done(User user, boolean isNew, Exception exception) {
			this.loginActivity.loggedInUser = user;

			this.loginActivity.dismissProgressDialog();
			if (this.loginActivity.loggedInUser != null) {
				boolean hasEmailAddress = !TextUtils.isEmpty(this.loginActivity.loggedInUser.getEmail());
				boolean hasZipCode = !TextUtils.isEmpty(this.loginActivity.loggedInUser.getZipcode());
				boolean hasBirthday = this.loginActivity.loggedInUser.getBirthday() != null;
				if( hasEmailAddress ){
					this.loginActivity.email.setText(this.loginActivity.loggedInUser.getEmail());
				}
				if( hasZipCode ){
					this.loginActivity.zipcode.setText(this.loginActivity.loggedInUser.getZipcode());
				}
				if( hasBirthday ){
					Calendar cal = Calendar.getInstance();
					cal.setTime(this.loginActivity.loggedInUser.getBirthday());
					// Calendar.MONTH is 0-based like DatePicker's month, so it passes through
					// unchanged.
					this.loginActivity.birthdate.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				}
			}
			if (exception != null) {
				// Both checks also accept subclasses. The email-exists flag matters only inside
				// the LoginException branch, where closing the alert also hides the signup view.
				final boolean isLoginException = ApiService.LoginException.class.isAssignableFrom(exception.getClass());
				final boolean isEmailAlreadyExistsException = ApiService.EmailAlreadyExistsException.class.isAssignableFrom(exception.getClass());
				if (isLoginException) {
					ApiService.LoginException loginException = (ApiService.LoginException) exception;
					new AlertDialog.Builder(loginActivity)
					.setTitle(loginException.getTitle())
					.setMessage(loginException.getMessage())
					.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (isEmailAlreadyExistsException) {
								FacebookLoginCallback.this.loginActivity.loginView.hideSignupView();
							}
							dialog.dismiss();
						}
					})
					.show();
				}
			}
			else if (!isNew) {
				loginActivity.onLoginSuccess();
			}
		}
	}

	/**
	 * Copies the form values onto the Facebook user and calls saveUser with no callback. It then
	 * closes the dialog and moves on at once, without waiting for a save result.
	 */
	private void updateUser(String email, String password, Date birthdate, String zipcode) {
		loggedInUser.setEmail(email);
		loggedInUser.setPassword(password);
		loggedInUser.setBirthday(birthdate);
		loggedInUser.setZipcode(zipcode);
		api.saveUser(loggedInUser);
		dismissProgressDialog();
		onLoginSuccess();
	}

	private void signup(String email, String password, Date birthDate, String zipcode) {
		// On failure, the exception's localized message is shown as a toast and the user stays on
		// the form.
		api.signup(email, password, birthDate,zipcode, new ApiService.Callback<Void>() {

			@Override
			public void done(Void result, Exception exception) {
				dismissProgressDialog();
				if (exception == null) {
					onLoginSuccess();
				} else {
					Toast.makeText(getApplicationContext(),exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	private void login(String email, String password) {
		api.login(email, password, new ApiService.Callback<User>() {

			@Override
			public void done(User result, Exception exception) {
				dismissProgressDialog();
				// Only a non-null user advances; otherwise the dialog simply closes.
				if (result != null) {
					onLoginSuccess();
				}
			}
		});
	}

	private void onLoginSuccess() {
		// Starts SelfieActivity without finishing this activity.
		startActivity(new Intent(this,SelfieActivity.class));
	}

	private void startProgressDialog() {
		if (progressDialog == null) {
			// Created only if none exists and not cancelable (the last argument is false). The
			// title depends on signup mode, which reads loginView, so this needs the form path
			// from onCreate.
			progressDialog = ProgressDialog.show(this, loginView.isSignupShowing() ? getString(R.string.sign_up_in_progress) : getString(R.string.sign_in_in_progress), null, true, false);
		}
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field lets the next startProgressDialog create a fresh dialog.
			progressDialog = null;
		}
	}

}
