package dralalio.launcher.savesystem;

import app.di.AbstractStreamCodec;
import app.di.ActivityDao;
import app.AppDatabase;
import app.di.FeedDao;
import app.di.FontLoader;
import app.di.IconPacks;
import app.MetaDao;
import app.di.OcDao;
import app.di.PageDao;
import app.di.PostDao;
import app.di.PurchaseDao;
import app.di.PurchaseDao2;
import app.di.SurveyDao;

/**
 * Database of the save system.
 */
public abstract class Database extends AppDatabase {
    /**
     * Abstract; a concrete subclass supplies each accessor, and the getter names do not follow the
     * returned types.
     */
    public abstract ActivityDao getSaveData();
    public abstract AbstractStreamCodec getSaveEntries();
    public abstract FeedDao getPageDao();
    public abstract FontLoader getSaveHeader();
    public abstract IconPacks getPurchaseDao2();
    public abstract MetaDao getSaveStore();
    public abstract OcDao getSaveConfig();
    public abstract PageDao getSaveIndex();
    public abstract PostDao getSaveMeta();
    public abstract PurchaseDao getSaveLog();
    public abstract PurchaseDao2 getSaveState();
    public abstract SurveyDao getPurchaseDao();
}
