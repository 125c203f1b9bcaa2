/*
 * Holds a recipe line's icon and name resource ids, plus a quantity string resource and an
 * optional value that is formatted into that string.
 */
package com.pelnoza.avocado.model.recipes;

import com.pelnoza.avocado.util.App;

public class RecipeItem {
    private final int icon;
    private final int name;
    private final int qtyRes;
    private final String qtyValue;

    public RecipeItem(int icon, int name, int qtyRes, String qtyValue) {
        this.icon = icon;
        this.name = name;
        this.qtyRes = qtyRes;
        this.qtyValue = qtyValue;
    }

    public RecipeItem(int icon, int name, int qtyRes) {
        this.icon = icon;
        this.name = name;
        this.qtyRes = qtyRes;
        this.qtyValue = "";
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    /**
     * The three-argument constructor stores "", so those items get the plain resource; otherwise
     * the value fills the resource's placeholder, e.g. a "%s g" resource with "200" gives "200 g".
     */
    public String getQty() {
        return qtyValue.isEmpty()
                ? App.getResources().getString(qtyRes)
                : App.getResources().getString(qtyRes, qtyValue);
    }
}
