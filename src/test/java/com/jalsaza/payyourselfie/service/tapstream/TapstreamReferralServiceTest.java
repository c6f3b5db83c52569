package com.jalsaza.payyourselfie.service.tapstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalsaza.payyourselfie.model.Referral;
import com.jalsaza.payyourselfie.service.ReferralService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TapstreamReferralServiceTest {

	private final Referral[] result = new Referral[1];
	private final Exception[] error = new Exception[1];

	@After
	public void clearConversionData() {
		System.clearProperty("tapstream.conversionData");
	}

	private void lookUp() {
		new TapstreamReferralService(RuntimeEnvironment.getApplication())
				.getReferral(new ReferralService.Callback<Referral>() {
					@Override
					public void done(Referral referral, Exception exception) {
						result[0] = referral;
						error[0] = exception;
					}
				});
	}

	@Test
	public void conversionDataGivesTheReferrerAndSelfie() {
		System.setProperty("tapstream.conversionData",
				"{\"hits\":[{\"custom_parameters\":{\"referral\":\"user42\",\"pysSelfieId\":\"selfie7\"}}]}");
		lookUp();
		assertEquals("user42", result[0].getReferrerId());
		assertEquals("selfie7", result[0].getSelfieId());
		assertNull(error[0]);
	}

	@Test
	public void noConversionDataGivesNoReferral() {
		lookUp();
		assertNull(result[0]);
		assertNull(error[0]);
	}
}
