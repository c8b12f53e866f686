package app.di;

/**
 * Room DAO of the save-system Database (getter in Database_Impl); it declares no queries, as no
 * caller runs one through this type.
 */
public interface SurveyDao {
}
