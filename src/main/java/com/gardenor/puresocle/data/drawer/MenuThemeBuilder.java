/*
 * Styles the titles of an Android menu, with one typeface and color for items that open a submenu
 * and another pair for leaf items. The two applyâ€¦Font calls only store their pair. apply() then
 * walks the menu and replaces each styled title with a SpannableString that carries a
 * CustomTypefaceSpan, so both pairs must be set before apply() runs.
 */
package com.gardenor.puresocle.data.drawer;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.gardenor.puresocle.views.typeface.CustomTypefaceSpan;

public class MenuThemeBuilder {

    private Menu mMenu;
    private Typeface mMenuItemTypeFace;
    private Typeface mSubMenuTypeFace;
    /**
     * -1 marks a color as unset, and any item whose color is -1 keeps its title unchanged.
     */
    private int mSubMenuTextColor = -1;
    private int mMenuItemTextColor = -1;

    public MenuThemeBuilder(Menu menu) {
        mMenu = menu;
    }

    public static MenuThemeBuilder withMenu(Menu menu) {
        return new MenuThemeBuilder(menu);
    }

    public MenuThemeBuilder applySubMenuFont(Typeface subMenuTypeFace, int subMenuTextColor) {
        this.mSubMenuTypeFace = subMenuTypeFace;
        this.mSubMenuTextColor = subMenuTextColor;
        return this;
    }

    public MenuThemeBuilder applyMenuItemFont(Typeface menuItemTypeFace, int menuItemTextColor) {
        this.mMenuItemTypeFace = menuItemTypeFace;
        this.mMenuItemTextColor = menuItemTextColor;
        return this;
    }

    /**
     * Nothing happens when the menu is null; each call wraps the titles as they are at that
     * moment.
     */
    public void apply() {
        if (mMenu != null) {
            applyFontToMenu(mMenu, mMenuItemTypeFace, mMenuItemTextColor, mSubMenuTypeFace, mSubMenuTextColor);
        }
    }

    /**
     * An item with a submenu takes the submenu style on its own title, and its children are
     * visited with the same two pairs. For example, item A holding B and C, plus leaf D, gives A
     * the submenu style and B, C and D the item style.
     */
    private void applyFontToMenu(Menu menu, Typeface menuItemTypeFace, int menuItemTextColor, Typeface subMenuTypeFace, int subMenuTextColor) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getSubMenu() != null) {
                applyFontToMenuItem(menuItem, subMenuTypeFace, subMenuTextColor);
                SubMenu subMenu = menuItem.getSubMenu();
                applyFontToMenu(subMenu, menuItemTypeFace, menuItemTextColor, subMenuTypeFace, subMenuTextColor);
            } else {
                applyFontToMenuItem(menuItem, menuItemTypeFace, menuItemTextColor);
            }
        }
    }

    private void applyFontToMenuItem(MenuItem mi, Typeface typeface, int textColor) {
        // Styling needs both a typeface and a color other than -1, otherwise the title is left as
        // is.
        if (null != typeface && textColor != -1) {
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            // The span covers the whole title, and inclusive ends let text added at either edge
            // keep the style.
            mNewTitle.setSpan(new CustomTypefaceSpan("", typeface, 0, textColor), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
    }

}
