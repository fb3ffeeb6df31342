/*
 * Holds a billing category parsed from JSON and shows it in the sectioned lists as a header row
 * that carries only its name. Every text getter except getText1 returns null, every setter is
 * empty, and the cell type is fixed to HEADER, so list code cannot turn it into a normal cell. No
 * method here reads the billings list.
 */
package clubs.zerotwo.com.miclubapp.wrappers.billing;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A billing category (Categorias): a section header with its name, followed in the list by its
 * billings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingCategory implements ClubListable {

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Facturas")
    public List<ClubBilling> billings;

    /**
     * Returns the name, so any widget that prints the object shows the category name; the result
     * is null when the JSON had no Nombre.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getText1() {
        return name;
    }

    @Override
    public String getText2() {
        return null;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public void setText3(String text3) {
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public boolean isButton2Available() {
        return false;
    }

    @Override
    public void setButton2Text(String button2Text) {
    }

    /**
     * Returns true, unlike the other listables, and the setter below ignores any change.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {
    }

    /**
     * Always a header, so the sections adapter draws it with the header layout.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.HEADER.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {
    }
}
