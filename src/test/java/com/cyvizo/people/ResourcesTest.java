/*
 * Checks the app's packaged resources under Robolectric. It confirms that resource names resolve
 * to the same ids as the generated R class, and that each listed layout inflates and contains the
 * views looked up by id. It also checks that icon names map to drawables through Gui.getImageID,
 * with a fallback for unknown names. Every test reads resources from the one application-context
 * field.
 */
package com.cyvizo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvizo.people.models.Gui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * Application context supplied by Robolectric; all three tests resolve resources, inflate
   * layouts and look up icons through it.
   */
  private final Context ctx = RuntimeEnvironment.getApplication();

  @Test
  public void packagedIdsAreRJavasIds() {
    Resources r = ctx.getResources();
    String p = ctx.getPackageName();
    // getIdentifier returns 0 for an unknown name, so a mismatch here means the resource is
    // missing or has a different type or name from the one compiled into R.
    assertEquals(R.layout.login, r.getIdentifier("login", "layout", p));
    assertEquals(R.id.spLanguages, r.getIdentifier("spLanguages", "id", p));
    assertEquals(R.string.login_failed, r.getIdentifier("login_failed", "string", p));
    assertEquals(R.drawable.people_male, r.getIdentifier("people_male", "drawable", p));
    assertEquals(R.array.icons_name, r.getIdentifier("icons_name", "array", p));
    assertEquals(R.xml.app_preferences, r.getIdentifier("app_preferences", "xml", p));
  }

  /** Every layout but the two map ones inflates and holds the views the code looks up. */
  @Test
  public void layoutsInflateWithTheirViews() {
    // Each row gives a layout id first, followed by the view ids that must be found inside it
    // after inflation.
    int[][] layouts = {
        {R.layout.login, R.id.etUsername, R.id.etPassword, R.id.cBSaveLogin, R.id.btnLogin, R.id.spLanguages,
            R.id.btnNewUser, R.id.btnForgotPassword},
        {R.layout.activate_new_user, R.id.etACode, R.id.etUsername, R.id.etPassword, R.id.txtActivationCode,
            R.id.txtUsername, R.id.txtPassword, R.id.btnHelper},
        {R.layout.adaptor_content, R.id.textLine, R.id.posLine, R.id.imgLoc, R.id.imgAct, R.id.iconLine},
        {R.layout.adaptor_content_history, R.id.textLine, R.id.textLine2, R.id.textLine3, R.id.posLine},
        {R.layout.adaptor_content_other, R.id.lineItem, R.id.iconLine, R.id.textLine, R.id.posLine},
        {R.layout.find_address, R.id.txtNickname, R.id.txtCredits, R.id.etCity, R.id.etStreet, R.id.etHouseNumber},
        {R.layout.forgot_password, R.id.etUsername, R.id.btnRestore},
        {R.layout.helper_activation, R.id.txtHelperTitle}, {R.layout.helper_forgot, R.id.txtHelperTitle},
        {R.layout.helper_buy_credits, R.id.txtHelperText14w}, {R.layout.helper_add_friend, R.id.txtHelperText},
        {R.layout.list_addresses, android.R.id.list, R.id.txtCredits},
        {R.layout.list_history, android.R.id.list, R.id.txtNickname},
        {R.layout.list_friends, android.R.id.list, R.id.txtNoFriends, R.id.btnHelper1},
        {R.layout.my_settings, R.id.txtNickname, R.id.txtCredits},
        {R.layout.spinner, R.id.text1},
        {R.layout.menu, R.id.txtNickname, R.id.txtCredits, R.id.btnMyLocation, R.id.btnMyFriends, R.id.btnMyHistory,
            R.id.btnFindAddress, R.id.btnMySettings},
        {R.layout.my_history, R.id.txtMyHistory, R.id.txtFromDate, R.id.btnFromData, R.id.txtToDate, R.id.btnToData,
            R.id.btnSearch},
        {R.layout.image_grid, R.id.imageGrid}};
    LayoutInflater inflater = LayoutInflater.from(ctx);
    for (int[] l : layouts) {
      // Inflating with a null parent returns the layout's own root view, and findViewById then
      // searches that root and all its descendants.
      View root = inflater.inflate(l[0], null);
      for (int i = 1; i < l.length; i++) {
        // The failure message names the layout and the index of the missing id within its row; for
        // example, "login 3" points at the third view id after the layout.
        assertNotNull(ctx.getResources().getResourceEntryName(l[0]) + " " + i, root.findViewById(l[i]));
      }
    }
  }

  /** Each server icon has its drawable and black-and-white twin; an unknown name falls back to people_male. */
  @Test
  public void iconsResolveByName() {
    int[] ids = ctx.getResources().getIntArray(R.array.icons_id);
    String[] names = ctx.getResources().getStringArray(R.array.icons_name);
    // The icon id and icon name arrays are parallel, so they must have the same length.
    assertEquals(ids.length, names.length);
    for (String n : names) {
      assertEquals(ctx.getResources().getIdentifier(n, "drawable", ctx.getPackageName()), Gui.getImageID(n, ctx));
      // The black-and-white variant must also exist, because a missing one would resolve to the
      // people_male fallback.
      assertNotEquals(R.drawable.people_male, Gui.getImageID("bw_" + n, ctx));
    }
    assertEquals(R.drawable.people_male, Gui.getImageID("no_such_icon", ctx));
    // getDrawable throws if the resolved id has no drawable behind it, so this confirms the marker
    // icon actually loads.
    assertNotNull(ctx.getResources().getDrawable(Gui.getImageID("marker", ctx), null));
  }
}
