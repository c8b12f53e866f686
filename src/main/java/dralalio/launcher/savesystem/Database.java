package dralalio.launcher.savesystem;

import androidx.room.RoomDatabase;

import app.di.ActivityDao;
import app.di.CustomIconDao;
import app.di.FeedDao;
import app.di.FontLoader;
import app.di.IconPacks;
import app.di.OcDao;
import app.di.PageDao;
import app.di.PostDao;
import app.di.PurchaseDao;
import app.di.PurchaseDao2;
import app.di.ShortcutDao;
import app.di.SurveyDao;

/**
 * Database of the save system.
 */
public abstract class Database extends RoomDatabase {
    /**
     * Abstract; the generated Database_Impl supplies each accessor, and the getter names do not
     * follow the returned types.
     */
    public abstract FeedDao getSaveData();
    public abstract SurveyDao getSaveEntries();
    public abstract PageDao getPageDao();
    public abstract PostDao getSaveHeader();
    public abstract FontLoader getFontLoader();
    public abstract CustomIconDao getSaveStore();
    public abstract IconPacks getSaveConfig();
    public abstract PurchaseDao getSaveIndex();
    public abstract ShortcutDao getSaveMeta();
    public abstract ActivityDao getSaveLog();
    public abstract OcDao getSaveState();
    public abstract PurchaseDao2 getPurchaseDao();
}
