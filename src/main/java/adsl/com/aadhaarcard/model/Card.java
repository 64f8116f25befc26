/*
 * Immutable holder for one row of the cards table: the database id plus ten text fields, in the
 * same order as the table's columns. It is Serializable so it can travel as an intent extra, as
 * DashboardScreen does when it opens the card screen.
 */
package adsl.com.aadhaarcard.model;

import java.io.Serializable;

/**
 * A saved Aadhaar card, a row of the app's database.
 */
public class Card implements Serializable {

    /**
     * Primary key from the database; FetchData.deleteCard takes this value.
     */
    private final int id;
    private final String uid, name, gender, yob, careOf, village, post, dist, state, postalCode;

    public Card(int id, String uid, String name, String gender, String yob, String careOf, String village,
                String post, String dist, String state, String postalCode) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.gender = gender;
        this.yob = yob;
        this.careOf = careOf;
        this.village = village;
        this.post = post;
        this.dist = dist;
        this.state = state;
        this.postalCode = postalCode;
    }

    public int getID() { return id; }
    public String getUID() { return uid; }
    public String getName() { return name; }
    public String getGender() { return gender; }
    public String getYOB() { return yob; }
    public String getCareOf() { return careOf; }
    public String getVillage() { return village; }
    public String getPost() { return post; }
    public String getDist() { return dist; }
    public String getState() { return state; }
    public String getPostalCode() { return postalCode; }
}
