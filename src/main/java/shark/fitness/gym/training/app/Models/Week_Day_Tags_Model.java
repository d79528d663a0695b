/*
 * Pairs a day id and a plan id with a string tag, through a no-arg constructor for mappers or a
 * full constructor. There are no annotations, so mappers see the field names as they stand, and
 * the setters store values unchecked.
 */
package shark.fitness.gym.training.app.Models;

public class Week_Day_Tags_Model {

    int dayid;
    int planid;
    String tag;

    public Week_Day_Tags_Model() {
    }

    public Week_Day_Tags_Model(int dayid, int planid, String tag) {
        this.dayid = dayid;
        this.planid = planid;
        this.tag = tag;
    }

    public int getDayid() {
        return dayid;
    }

    public void setDayid(int dayid) {
        this.dayid = dayid;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
