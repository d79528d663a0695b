package shark.fitness.gym.training.app.Models;

import java.util.ArrayList;

/**
 * One week of a plan: its header (the week number), the titles of its seven days and the items of
 * the section.
 */
public class SectionDataModel {

    private String headerTitle;
    private String[] day_titlel;
    private ArrayList<SingleItemModel> allItemsInSection;

    public SectionDataModel() {
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String[] getDay_titlel() {
        return day_titlel;
    }

    public void setDay_titlel(String[] day_titlel) {
        this.day_titlel = day_titlel;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
