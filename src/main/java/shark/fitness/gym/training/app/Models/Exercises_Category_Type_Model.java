package shark.fitness.gym.training.app.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exercise category as stored under the database's exercisetypecatogory node. id_type is kept
 * as a String; callers parse it when they need the number.
 */
public class Exercises_Category_Type_Model {

    @SerializedName("id_type")
    @Expose
    String id_type;

    @SerializedName("nume")
    @Expose
    String nume;

    @SerializedName("image")
    @Expose
    String image;

    public Exercises_Category_Type_Model() {
    }

    public String getId_type() {
        return id_type;
    }

    public String getNume() {
        return nume;
    }

    public String getImage() {
        return image;
    }
}
