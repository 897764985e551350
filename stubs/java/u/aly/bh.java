// Stand-in for the Umeng analytics class u.aly.bh, written from the app's calls.
package u.aly;

/** Network information. */
public class bh {
    public an accessType;
    public String accessSubtype, country, carrier, operator;
    public boolean roaming;

    public void a(an accessType) { this.accessType = accessType; }
    public void e(String accessSubtype) { this.accessSubtype = accessSubtype; }
    public void c(String country) { this.country = country; }
    public void b(String carrier) { this.carrier = carrier; }
    public void a(String operator) { this.operator = operator; }
    public void a(boolean roaming) { this.roaming = roaming; }
}
