package shark.fitness.gym.training.app.Models;

/**
 * One diet card: its title, the image shown on it and the page it opens.
 */
public class Diet_Model {

    String title;
    String imageURL;
    String webUrl;

    public Diet_Model(String title, String imageURL, String webUrl) {
        this.title = title;
        this.imageURL = imageURL;
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
