/*
 * Maps one element of the categories answer from three JSON keys and shows it through the
 * ClubListable contract. The name serves as both toString and the first text, and the icon serves
 * as the image. Every other text accessor returns null, and the setters ignore their arguments, so
 * each category cell is available and of the CELL type whatever a caller sets.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A classifieds category (getcatagoriaclasificado), shown as a grid cell with its icon and name;
 * its id opens the category's classifieds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedCategory implements ClubListable {

    /**
     * Jackson fills this from "IDCategoria"; no method of this class reads it.
     */
    @JsonProperty("IDCategoria")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Icono")
    public String icon;

    /**
     * Returns the same text as getText1, so anything that lists categories by toString sees the
     * name; null when the answer had no Nombre key.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public String getImage() {
        return icon;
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

    /**
     * Ignores its argument, so getText3 stays null.
     */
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
     * Always true; setListableAvailable below cannot change it.
     */
    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public void setListableAvailable(boolean listableAvailable) {
    }

    /**
     * Fixed to CELL, since setListCellType below stores nothing.
     */
    @Override
    public int getListCellType() {
        return ClubListableType.CELL.getIntValue();
    }

    @Override
    public void setListCellType(int listCellType) {
    }
}
