/*
 * Carries one exercise entry of a plan day as received from JSON. Gson fills each field from the
 * key named in its @SerializedName, and @Expose keeps the field when a Gson builder is set to drop
 * unannotated fields. The class implements Serializable so a whole instance can be passed as one
 * object, and every field has a plain getter and setter with no checks.
 */
package shark.fitness.gym.training.app.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Plan_Exercise_Model implements Serializable {

    @SerializedName("planid")
    @Expose
    int planid;

    @SerializedName("dayid")
    @Expose
    int dayid;

    @SerializedName("exeid")
    @Expose
    int exeid;

    /**
     * resttime, sets, intensity and superset are plain ints, so a key missing from the JSON reads
     * back as 0.
     */
    @SerializedName("resttime")
    @Expose
    int resttime;

    @SerializedName("sets")
    @Expose
    int sets;

    /**
     * reps holds a list rather than one number, unlike the single reps INTEGER column that
     * Database_Helper stores for user plans; a key missing from the JSON leaves it null.
     */
    @SerializedName("reps")
    @Expose
    List<Integer> reps;

    @SerializedName("daytitle")
    @Expose
    String daytitle;
    @SerializedName("intensity")
    @Expose
    int intensity;

    @SerializedName("superset")
    @Expose
    int superset;

    public int getSuperset() {
        return superset;
    }

    public void setSuperset(int superset) {
        this.superset = superset;
    }

    public String getDaytitle() {
        return daytitle;
    }

    public void setDaytitle(String daytitle) {
        this.daytitle = daytitle;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public int getDayid() {
        return dayid;
    }

    public void setDayid(int dayid) {
        this.dayid = dayid;
    }

    public int getExeid() {
        return exeid;
    }

    public void setExeid(int exeid) {
        this.exeid = exeid;
    }

    public int getResttime() {
        return resttime;
    }

    public void setResttime(int resttime) {
        this.resttime = resttime;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public List<Integer> getReps() {
        return reps;
    }

    public void setReps(List<Integer> reps) {
        this.reps = reps;
    }
}
