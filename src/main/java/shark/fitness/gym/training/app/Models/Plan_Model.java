/*
 * Describes one workout plan with its id, name, image, weeks, level, access and type. It is filled
 * either by Gson from the JSON keys named in @SerializedName, or by hand, as
 * Database_Helper.updateYourPlanList does through the no-arg constructor and setters. The class
 * implements Serializable so a plan can be handed around as one object, and its setters store
 * values unchecked.
 */
package shark.fitness.gym.training.app.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan_Model implements Serializable {

    @SerializedName("planid")
    @Expose
    int planid;
    @SerializedName("planname")
    @Expose
    String planname;
    @SerializedName("planimage")
    @Expose
    String planimage;
    @SerializedName("planweeks")
    @Expose
    int planweeks;
    @SerializedName("planlevel")
    @Expose
    int planlevel;
    @SerializedName("planaccess")
    @Expose
    int planaccess;
    /**
     * plantype is the only field the six-argument constructor leaves unset, so it stays null
     * there.
     */
    @SerializedName("plantype")
    @Expose
    String plantype;

    /**
     * Database_Helper builds plans through this constructor and sets only id, name, weeks and
     * level, leaving planimage and plantype null and planaccess 0.
     */
    public Plan_Model() {
    }

    public Plan_Model(int planid, String planname, String planimage, int planweeks, int planlevel,int planaccess) {
        this.planid = planid;
        this.planname = planname;
        this.planimage = planimage;
        this.planweeks = planweeks;
        this.planlevel = planlevel;
        this.planaccess = planaccess;
    }

    public Plan_Model(int planid, String planname, String planimage, int planweeks, int planlevel, int planaccess,String plantype) {
        this.planid = planid;
        this.planname = planname;
        this.planimage = planimage;
        this.planweeks = planweeks;
        this.planlevel = planlevel;
        this.planaccess = planaccess;
        this.plantype = plantype;
    }

    public String getPlantype() {
        return plantype;
    }

    public void setPlantype(String plantype) {
        this.plantype = plantype;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }

    public String getPlanimage() {
        return planimage;
    }

    public void setPlanimage(String planimage) {
        this.planimage = planimage;
    }

    public int getPlanweeks() {
        return planweeks;
    }

    public void setPlanweeks(int planweeks) {
        this.planweeks = planweeks;
    }

    public int getPlanlevel() {
        return planlevel;
    }

    public void setPlanlevel(int planlevel) {
        this.planlevel = planlevel;
    }

    public int getPlanaccess() {
        return planaccess;
    }

    public void setPlanaccess(int planaccess) {
        this.planaccess = planaccess;
    }
}
