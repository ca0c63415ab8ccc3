/*
 * Checks that the Contact Us form stores the mobile number and message under contact/ and then
 * closes. It also checks that an empty field or a missing network keeps the form open with a
 * message.
 */
package com.drametec.spintoearn.Contact_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drametec.spintoearn.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /**
     * Opens a fresh screen each time, fills both fields and taps submit.
     */
    private static ContactUsActivity submit(String mobile, String message) {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        activity.edtMobileNumber.setText(mobile);
        activity.edtMessage.setText(message);
        TestData.click(activity.btnSubmit);
        return activity;
    }

    @Test
    public void sendsTheMessage() {
        // The time taken before submitting bounds the lookup of the new entry under contact/.
        long before = System.currentTimeMillis();
        ContactUsActivity activity = submit("9600000001", "Where are my points?");
        Contact contact = TestData.firebaseKeyedByTime("contact/", before, Contact.class);
        assertEquals("9600000001", contact.getMobileNo());
        assertEquals("Where are my points?", contact.getMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAndOffline() {
        ContactUsActivity noMobile = submit("", "hello");
        assertEquals("Please enter mobile number", noMobile.edtMobileNumber.getError().toString());
        assertFalse(noMobile.isFinishing());

        ContactUsActivity noMessage = submit("9600000002", "");
        // The mobile number passes, so only the message field shows an error.
        assertNull(noMessage.edtMobileNumber.getError());
        assertEquals("Please enter your euery", noMessage.edtMessage.getError().toString());

        // Offline, the form is not sent and stays open.
        TestData.offline();
        ContactUsActivity offline = submit("9600000002", "hello");
        assertEquals("Please check your connection !!", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
    }
}
