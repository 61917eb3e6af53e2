package com.cyvizo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
  @Test
  public void appStarts() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof PeopleApp);
    assertEquals("People", RuntimeEnvironment.getApplication().getString(R.string.app_name));
  }
}
