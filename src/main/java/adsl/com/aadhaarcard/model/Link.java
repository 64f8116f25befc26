/*
 * Mutable name and link pair whose fields stay null until set.
 */
package adsl.com.aadhaarcard.model;

public class Link {

    private String name, link;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
