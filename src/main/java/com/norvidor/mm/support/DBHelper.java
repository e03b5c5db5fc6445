/*
 * Builds and maintains a local SQLite schema through Android's SQLiteOpenHelper callbacks. On
 * first open it creates four tables and seeds two of them, ts_area_province and ts_area_city, with
 * a fixed two-level area list in which each city row's fatherid equals some province row's
 * provinceid (not its id). The seeding takes one of two paths chosen by platform level, either two
 * large multi-row INSERT statements or the same rows sent one INSERT at a time, so both paths must
 * carry identical rows. On any version increase onUpgrade drops three tables and calls onCreate
 * again, while the record table is never dropped and is created with IF NOT EXISTS, so its rows
 * survive upgrades. Every SQLException is caught, printed and reported through MobclickAgent with
 * the Context saved at construction, so neither callback lets one escape to the helper.
 */
package com.norvidor.mm.support;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

/**
 * Subclass of SQLiteOpenHelper, so the framework decides when onCreate and onUpgrade run: onCreate
 * when the database file has no version yet, onUpgrade when the stored version is lower than the
 * version passed to the constructor, in both cases on the first getWritableDatabase or
 * getReadableDatabase call.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Held only so the two catch blocks can hand a Context to MobclickAgent.reportError; no SQL
     * work reads it.
     */
    private Context mContext;
    /**
     * The name, factory and version go to the superclass unchanged; raising version is the only
     * way to make onUpgrade run, and SQLiteOpenHelper rejects a version below 1 with
     * IllegalArgumentException before any callback runs.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        // Java requires the superclass call to come first, so the context is stored only after the
        // helper is set up; no callback can fire here because the framework opens the database
        // lazily.
        super(context, name, factory, version);
        // Stored for error reporting; onCreate and onUpgrade run later, on first database access,
        // so the field is set before either can use it.
        this.mContext = context;
    }

    /**
     * Runs once per new database file, inside a transaction opened by SQLiteOpenHelper, and also
     * from onUpgrade after three tables are dropped. It creates all four tables first and only
     * then seeds the two area tables, because the INSERT statements need their tables to exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single try covers every statement, so the first SQLException skips all later creates
        // and inserts. Because the exception is caught, onCreate returns normally, the helper
        // marks its transaction successful and records the new version, and whatever ran before
        // the failure is committed; onCreate will not run again for that file unless the version
        // is raised.
        try {
			// Every data column is TEXT, so times and price compare as strings: "10" sorts before
			// "9" and "2024-1-5" after "2024-1-10". AUTOINCREMENT keeps a counter in
			// sqlite_sequence, so ids of deleted rows are never handed out again. IF NOT EXISTS
			// matters because onUpgrade calls onCreate without dropping this table, and a plain
			// CREATE would throw there and skip the seeding.
			String sqlReleaseRecord = "CREATE TABLE IF NOT EXISTS record(id integer primary key autoincrement,"
					+ "title text," + "startTime text,"
					+ "endTime text," + "address text,"
					+ "jiangjin text," + "price text,"  + "tel text,"
					+ "category text," + "des text" + ")";
               // Unlike the other three creates this one has no IF NOT EXISTS, so it throws if the
               // table is already present, and since it is executed first that aborts every later
               // statement. The id column is NOT NULL but not a key, so duplicate ids are
               // accepted. SQLite ignores the declared lengths, so VARCHAR2(6) stores longer
               // values untruncated.
               String sqlCreateLoginInfo = "CREATE TABLE [login_information] ([id] INT(11) NOT NULL, [logintype] VARCHAR2(6)," +
                               "[userid] VARCHAR2(18),[userincity] VARCHAR2(20));";
               // Because the key is written int(11) rather than exactly INTEGER PRIMARY KEY, id is
               // an ordinary unique column and not an alias for rowid, yet a second row with the
               // same id is still rejected. provinceid, the value cities point to, carries no
               // UNIQUE constraint, so only the seed data keeps it distinct. The varchar(20)
               // lengths are not enforced by SQLite.
               String sql_createProvince = "create table if not exists ts_area_province(id int(11) primary key,provinceid int(11) not null," +
                               "province varchar(20) not null,linkurl varchar(20) not null default '');";
               // Here id is written INTEGER primary key, which makes it the rowid alias, so
               // explicit ids in the seed become the rowids and gaps between them stay. fatherid
               // has no FOREIGN KEY clause, so nothing checks that a province with that provinceid
               // exists; the link is kept only by the data.
               String sql_createCity = "create table if not exists ts_area_city(id INTEGER primary key,cityid int(11) not null," +
                               "city varchar(20) not null,fatherid int(11) not null,linkurl varchar(20) not null default '');";
               
               // Creation order: login_information, then the two area tables, then record. The
               // area tables must exist before the seed inserts further on, and putting
               // login_information first means its failure blocks everything else.
               db.execSQL(sqlCreateLoginInfo);
               // Seed target for 33 province rows; must be created before the province insert
               // runs.
               db.execSQL(sql_createProvince);
               // Seed target for the city rows; must exist before the city insert runs.
               db.execSQL(sql_createCity);
               // Last create, so a failure here leaves the three earlier tables in place but still
               // skips all seeding.
               db.execSQL(sqlReleaseRecord);
               
               // older SQLite versions can't insert several rows in one statement
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                           // One statement inserts all 33 province rows: ids 1 to 31, then 34 and
                           // 35, with ids 32 and 33 never used. Each provinceid is a multiple of
                           // 10000 and is what city rows hold in fatherid. A single SQL statement
                           // is atomic in SQLite, so a constraint failure on any row leaves the
                           // table with none of these rows, and the exception then also skips the
                           // city insert.
                           String sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(1,110000,'\u5317\u4eac',''),(2,120000,'\u5929\u6d25',''),"+
                                           "(3,130000,'\u6cb3\u5317',''),(4,140000,'\u5c71\u897f',''),"+
                                           "(5,150000,'\u5185\u8499\u53e4',''),(6,210000,'\u8fbd\u5b81',''),"+
                                           "(7,220000,'\u5409\u6797',''),(8,230000,'\u9ed1\u9f99\u6c5f',''),"+
                                           "(9,310000,'\u4e0a\u6d77',''),(10,320000,'\u6c5f\u82cf',''),"+
                                           "(11,330000,'\u6d59\u6c5f',''),(12,340000,'\u5b89\u5fbd',''),"+
                                           "(13,350000,'\u798f\u5efa',''),(14,360000,'\u6c5f\u897f',''),"+
                                           "(15,370000,'\u5c71\u4e1c',''),(16,410000,'\u6cb3\u5357',''),"+
                                           "(17,420000,'\u6e56\u5317',''),(18,430000,'\u6e56\u5357',''),"+
                                           "(19,440000,'\u5e7f\u4e1c',''),(20,450000,'\u5e7f\u897f',''),"+
                                           "(21,460000,'\u6d77\u5357',''),(22,500000,'\u91cd\u5e86',''),"+
                                           "(23,510000,'\u56db\u5ddd',''),(24,520000,'\u8d35\u5dde',''),"+
                                           "(25,530000,'\u4e91\u5357',''),(26,540000,'\u897f\u85cf',''),"+
                                           "(27,610000,'\u9655\u897f',''),(28,620000,'\u7518\u8083',''),"+
                                           "(29,630000,'\u9752\u6d77',''),(30,640000,'\u5b81\u590f',''),"+
                                           "(31,650000,'\u65b0\u7586',''),"+
                                           "(34,820000,'\u7279\u522b\u533a',''),(35,910000,'\u56fd\u5916','');"; 
                         
                           // One statement inserts every city row with explicit ids, quoting
                           // column names with backticks, which SQLite accepts as identifier
                           // quotes. Rows are ordered neither by id nor by fatherid, so rows with
                           // the same parent are scattered. A duplicate id anywhere makes the
                           // whole statement fail and no city row is stored. The highest id given
                           // is 505, so a later insert that leaves id out gets rowid 506 from
                           // SQLite's max-plus-one rule.
                           String sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values"+
                                           "(349,110500,'\u4e30\u53f0\u533a',110000,''),(491,120200,'\u6cb3\u4e1c\u533a',120000,''),(5,130100,'\u77f3\u5bb6\u5e84',130000,''),(6,130200,'\u5510\u5c71\u5e02',130000,''),(7,130300,'\u79e6\u7687\u5c9b',130000,''),(8,130400,'\u90af\u90f8\u5e02',130000,''),(9,130500,'\u90a2\u53f0\u5e02',130000,''),"+
                                           "(10,130600,'\u4fdd\u5b9a\u5e02',130000,''),(11,130700,'\u5f20\u5bb6\u53e3',130000,''),(12,130800,'\u627f\u5fb7\u5e02',130000,''),(13,130900,'\u6ca7\u5dde\u5e02',130000,''),(14,131000,'\u5eca\u574a\u5e02',130000,''),(15,131100,'\u8861\u6c34\u5e02',130000,''),(16,140100,'\u592a\u539f\u5e02',140000,''),(17,140200,'\u5927\u540c\u5e02',140000,''),"+
                                           "(18,140300,'\u9633\u6cc9\u5e02',140000,''),(19,140400,'\u957f\u6cbb\u5e02',140000,''),(20,140500,'\u664b\u57ce\u5e02',140000,''),(21,140600,'\u6714\u5dde\u5e02',140000,''),(22,140700,'\u664b\u4e2d\u5e02',140000,''),(23,140800,'\u8fd0\u57ce\u5e02',140000,''),(24,140900,'\u5ffb\u5dde\u5e02',140000,''),"+
                                           "(25,141000,'\u4e34\u6c7e\u5e02',140000,''),(26,141100,'\u5415\u6881\u5e02',140000,''),(27,150100,'\u547c\u548c\u6d69\u7279',150000,''),(28,150200,'\u5305\u5934\u5e02',150000,''),"+
                                           "(29,150300,'\u4e4c\u6d77\u5e02',150000,''),(30,150400,'\u8d64\u5cf0\u5e02',150000,''),(31,150500,'\u901a\u8fbd\u5e02',150000,''),(32,150600,'\u9102\u5c14\u591a\u65af',150000,''),(33,150700,'\u547c\u4f26\u8d1d\u5c14',150000,''),(34,150800,'\u5df4\u5f66\u6dd6\u5c14',150000,''),(35,150900,'\u4e4c\u5170\u5bdf\u5e03',150000,''),"+
                                           "(36,152200,'\u5174\u5b89\u76df',150000,''),(37,152500,'\u9521\u6797\u90ed\u52d2\u76df',150000,''),(38,152900,'\u963f\u62c9\u5584\u76df',150000,''),(39,210100,'\u6c88\u9633\u5e02',210000,''),"+
                                           "(40,210200,'\u5927\u8fde\u5e02',210000,''),(41,210300,'\u978d\u5c71\u5e02',210000,''),(42,210400,'\u629a\u987a\u5e02',210000,''),(43,210500,'\u672c\u6eaa\u5e02',210000,''),"+
                                           "(44,210600,'\u4e39\u4e1c\u5e02',210000,''),(45,210700,'\u9526\u5dde\u5e02',210000,''),(46,210800,'\u8425\u53e3\u5e02',210000,''),(47,210900,'\u961c\u65b0\u5e02',210000,''),(48,211000,'\u8fbd\u9633\u5e02',210000,''),(49,211100,'\u76d8\u9526\u5e02',210000,''),(50,211200,'\u94c1\u5cad\u5e02',210000,''),"+
                                           "(51,211300,'\u671d\u9633\u5e02',210000,''),(52,211400,'\u846b\u82a6\u5c9b\u5e02',210000,''),(53,220100,'\u957f\u6625\u5e02',220000,''),"+
                                           "(54,220200,'\u5409\u6797\u5e02',220000,''),(55,220300,'\u56db\u5e73\u5e02',220000,''),(56,220400,'\u8fbd\u6e90\u5e02',220000,''),(57,220500,'\u901a\u5316\u5e02',220000,''),(58,220600,'\u767d\u5c71\u5e02',220000,''),(59,220700,'\u677e\u539f\u5e02',220000,''),"+
                                           "(60,220800,'\u767d\u57ce\u5e02',220000,''),(61,222400,'\u5ef6\u8fb9\u5dde',220000,''),(62,230100,'\u54c8\u5c14\u6ee8\u5e02',230000,''),"+
                                           "(63,230200,'\u9f50\u9f50\u54c8\u5c14',230000,''),(64,230300,'\u9e21\u897f\u5e02',230000,''),(65,230400,'\u9e64\u5c97\u5e02',230000,''),(66,230500,'\u53cc\u9e2d\u5c71\u5e02',230000,''),(67,230600,'\u5927\u5e86\u5e02',230000,''),(68,230700,'\u4f0a\u6625\u5e02',230000,''),"+
                                           "(69,230800,'\u4f73\u6728\u65af\u5e02',230000,''),(70,230900,'\u4e03\u53f0\u6cb3\u5e02',230000,''),(71,231000,'\u7261\u4e39\u6c5f\u5e02',230000,''),(72,231100,'\u9ed1\u6cb3\u5e02',230000,''),(73,231200,'\u7ee5\u5316\u5e02',230000,''),"+
                                           "(74,232700,'\u5927\u5174\u5b89\u5cad',230000,''),(419,310100,'\u9ec4\u57d4\u533a',310000,''),"+
                                           "(77,320100,'\u5357\u4eac\u5e02',320000,''),(78,320200,'\u65e0\u9521\u5e02',320000,''),(79,320300,'\u5f90\u5dde\u5e02',320000,''),(80,320400,'\u5e38\u5dde\u5e02',320000,''),"+
                                           "(81,320500,'\u82cf\u5dde\u5e02',320000,''),(82,320600,'\u5357\u901a\u5e02',320000,''),(83,320700,'\u8fde\u4e91\u6e2f',320000,''),(84,320800,'\u6dee\u5b89\u5e02',320000,''),(85,320900,'\u76d0\u57ce\u5e02',320000,''),(86,321000,'\u626c\u5dde\u5e02',320000,''),(87,321100,'\u9547\u6c5f\u5e02',320000,''),"+
                                           "(88,321200,'\u6cf0\u5dde\u5e02',320000,''),(89,321300,'\u5bbf\u8fc1\u5e02',320000,''),(90,330100,'\u676d\u5dde\u5e02',330000,''),"+
                                           "(91,330200,'\u5b81\u6ce2\u5e02',330000,''),(92,330300,'\u6e29\u5dde\u5e02',330000,''),(93,330400,'\u5609\u5174\u5e02',330000,''),(94,330500,'\u6e56\u5dde\u5e02',330000,''),"+
                                           "(95,330600,'\u7ecd\u5174\u5e02',330000,''),(96,330700,'\u91d1\u534e\u5e02',330000,''),(97,330800,'\u8862\u5dde\u5e02',330000,''),(98,330900,'\u821f\u5c71\u5e02',330000,''),(99,331000,'\u53f0\u5dde\u5e02',330000,''),(100,331100,'\u4e3d\u6c34\u5e02',330000,''),(101,340100,'\u5408\u80a5\u5e02',340000,''),"+
                                           "(102,340200,'\u829c\u6e56\u5e02',340000,''),(103,340300,'\u868c\u57e0\u5e02',340000,''),(104,340400,'\u6dee\u5357\u5e02',340000,''),(105,340500,'\u9a6c\u978d\u5c71',340000,''),(106,340600,'\u6dee\u5317\u5e02',340000,''),(107,340700,'\u94dc\u9675\u5e02',340000,''),(108,340800,'\u5b89\u5e86\u5e02',340000,''),"+
                                           "(109,341000,'\u9ec4\u5c71\u5e02',340000,''),(110,341100,'\u6ec1\u5dde\u5e02',340000,''),(111,341200,'\u961c\u9633\u5e02',340000,''),(112,341300,'\u5bbf\u5dde\u5e02',340000,''),(113,341400,'\u5de2\u6e56\u5e02',340000,''),(114,341500,'\u516d\u5b89\u5e02',340000,''),(115,341600,'\u4eb3\u5dde\u5e02',340000,''),"+
                                           "(116,341700,'\u6c60\u5dde\u5e02',340000,''),(117,341800,'\u5ba3\u57ce\u5e02',340000,''),(118,350100,'\u798f\u5dde\u5e02',350000,''),"+
                                           "(119,350200,'\u53a6\u95e8\u5e02',350000,''),(120,350300,'\u8386\u7530\u5e02',350000,''),(121,350400,'\u4e09\u660e\u5e02',350000,''),(122,350500,'\u6cc9\u5dde\u5e02',350000,''),(123,350600,'\u6f33\u5dde\u5e02',350000,''),(124,350700,'\u5357\u5e73\u5e02',350000,''),"+
                                           "(125,350800,'\u9f99\u5ca9\u5e02',350000,''),(126,350900,'\u5b81\u5fb7\u5e02',350000,''),(127,360100,'\u5357\u660c\u5e02',360000,''),(128,360200,'\u666f\u5fb7\u9547',360000,''),(129,360300,'\u840d\u4e61\u5e02',360000,''),(130,360400,'\u4e5d\u6c5f\u5e02',360000,''),(131,360500,'\u65b0\u4f59\u5e02',360000,''),(132,360600,'\u9e70\u6f6d\u5e02',360000,''),"+
                                           "(133,360700,'\u8d63\u5dde\u5e02',360000,''),(134,360800,'\u5409\u5b89\u5e02',360000,''),(135,360900,'\u5b9c\u6625\u5e02',360000,''),(136,361000,'\u629a\u5dde\u5e02',360000,''),(137,361100,'\u4e0a\u9976\u5e02',360000,''),"+
                                           "(138,370100,'\u6d4e\u5357\u5e02',370000,''),(139,370200,'\u9752\u5c9b\u5e02',370000,''),(140,370300,'\u6dc4\u535a\u5e02',370000,''),(141,370400,'\u67a3\u5e84\u5e02',370000,''),(142,370500,'\u4e1c\u8425\u5e02',370000,''),(143,370600,'\u70df\u53f0\u5e02',370000,''),(144,370700,'\u6f4d\u574a\u5e02',370000,''),"+
                                           "(145,370800,'\u6d4e\u5b81\u5e02',370000,''),(146,370900,'\u6cf0\u5b89\u5e02',370000,''),(147,371000,'\u5a01\u6d77\u5e02',370000,''),(148,371100,'\u65e5\u7167\u5e02',370000,''),(149,371200,'\u83b1\u829c\u5e02',370000,''),(150,371300,'\u4e34\u6c82\u5e02',370000,''),(151,371400,'\u5fb7\u5dde\u5e02',370000,''),"+
                                           "(152,371500,'\u804a\u57ce\u5e02',370000,''),(153,371600,'\u6ee8\u5dde\u5e02',370000,''),(154,371700,'\u8377\u6cfd\u5e02',370000,''),(155,410100,'\u90d1\u5dde\u5e02',410000,''),"+
                                           "(156,410200,'\u5f00\u5c01\u5e02',410000,''),(157,410300,'\u6d1b\u9633\u5e02',410000,''),(158,410400,'\u5e73\u9876\u5c71',410000,''),(159,410500,'\u5b89\u9633\u5e02',410000,''),(160,410600,'\u9e64\u58c1\u5e02',410000,''),(161,410700,'\u65b0\u4e61\u5e02',410000,''),(162,410800,'\u7126\u4f5c\u5e02',410000,''),"+
                                           "(163,410900,'\u6fee\u9633\u5e02',410000,''),(164,411000,'\u8bb8\u660c\u5e02',410000,''),(165,411100,'\u6f2f\u6cb3\u5e02',410000,''),(166,411200,'\u4e09\u95e8\u5ce1',410000,''),(167,411300,'\u5357\u9633\u5e02',410000,''),(168,411400,'\u5546\u4e18\u5e02',410000,''),(169,411500,'\u4fe1\u9633\u5e02',410000,''),(170,411600,'\u5468\u53e3\u5e02',410000,''),"+
                                           "(171,411700,'\u9a7b\u9a6c\u5e97',410000,''),(172,420100,'\u6b66\u6c49\u5e02',420000,''),(173,420200,'\u9ec4\u77f3\u5e02',420000,''),(174,420300,'\u5341\u5830\u5e02',420000,''),(175,420500,'\u5b9c\u660c\u5e02',420000,''),(176,420600,'\u8944\u9633\u5e02',420000,''),(177,420700,'\u9102\u5dde\u5e02',420000,''),(178,420800,'\u8346\u95e8\u5e02',420000,''),"+
                                           "(179,420900,'\u5b5d\u611f\u5e02',420000,''),(180,421000,'\u8346\u5dde\u5e02',420000,''),(181,421100,'\u9ec4\u5188\u5e02',420000,''),(182,421200,'\u54b8\u5b81\u5e02',420000,''),(183,421300,'\u968f\u5dde\u5e02',420000,''),"+
                                           "(184,422800,'\u6069\u65bd\u5dde',420000,''),(420,310200,'\u5f90\u6c47\u533a',310000,''),(186,430100,'\u957f\u6c99\u5e02',430000,''),(187,430200,'\u682a\u6d32\u5e02',430000,''),(188,430300,'\u6e58\u6f6d\u5e02',430000,''),(189,430400,'\u8861\u9633\u5e02',430000,''),(190,430500,'\u90b5\u9633\u5e02',430000,''),(191,430600,'\u5cb3\u9633\u5e02',430000,''),(192,430700,'\u5e38\u5fb7\u5e02',430000,''),"+
                                           "(193,430800,'\u5f20\u5bb6\u754c',430000,''),(194,430900,'\u76ca\u9633\u5e02',430000,''),(195,431000,'\u90f4\u5dde\u5e02',430000,''),(196,431100,'\u6c38\u5dde\u5e02',430000,''),(197,431200,'\u6000\u5316\u5e02',430000,''),(198,431300,'\u5a04\u5e95\u5e02',430000,''),(199,433100,'\u6e58\u897f\u5dde',430000,''),(200,440100,'\u5e7f\u5dde\u5e02',440000,''),"+
                                           "(201,440200,'\u97f6\u5173\u5e02',440000,''),(202,440300,'\u6df1\u5733\u5e02',440000,''),(203,440400,'\u73e0\u6d77\u5e02',440000,''),(204,440500,'\u6c55\u5934\u5e02',440000,''),(205,440600,'\u4f5b\u5c71\u5e02',440000,''),(206,440700,'\u6c5f\u95e8\u5e02',440000,''),(207,440800,'\u6e5b\u6c5f\u5e02',440000,''),(208,440900,'\u8302\u540d\u5e02',440000,''),"+
                                           "(209,441200,'\u8087\u5e86\u5e02',440000,''),(210,441300,'\u60e0\u5dde\u5e02',440000,''),(211,441400,'\u6885\u5dde\u5e02',440000,''),(212,441500,'\u6c55\u5c3e\u5e02',440000,''),(213,441600,'\u6cb3\u6e90\u5e02',440000,''),(214,441700,'\u9633\u6c5f\u5e02',440000,''),(215,441800,'\u6e05\u8fdc\u5e02',440000,''),"+
                                           "(216,441900,'\u4e1c\u839e\u5e02',440000,''),(217,442000,'\u4e2d\u5c71\u5e02',440000,''),(218,445100,'\u6f6e\u5dde\u5e02',440000,''),(219,445200,'\u63ed\u9633\u5e02',440000,''),(220,445300,'\u4e91\u6d6e\u5e02',440000,''),(221,450100,'\u5357\u5b81\u5e02',450000,''),(222,450200,'\u67f3\u5dde\u5e02',450000,''),"+
                                           "(223,450300,'\u6842\u6797\u5e02',450000,''),(224,450400,'\u68a7\u5dde\u5e02',450000,''),(225,450500,'\u5317\u6d77\u5e02',450000,''),(226,450600,'\u9632\u57ce\u6e2f',450000,''),(227,450700,'\u94a6\u5dde\u5e02',450000,''),(228,450800,'\u8d35\u6e2f\u5e02',450000,''),(229,450900,'\u7389\u6797\u5e02',450000,''),(230,451000,'\u767e\u8272\u5e02',450000,''),"+
                                           "(231,451100,'\u8d3a\u5dde\u5e02',450000,''),(232,451200,'\u6cb3\u6c60\u5e02',450000,''),(233,451300,'\u6765\u5bbe\u5e02',450000,''),(234,451400,'\u5d07\u5de6\u5e02',450000,''),(235,460100,'\u6d77\u53e3\u5e02',460000,''),(236,460200,'\u4e09\u4e9a\u5e02',460000,''),"+
                                           "(437,469200,'\u4e94\u6307\u5c71',460000,''),(453,500100,'\u4e07\u5dde\u533a',500000,''),(241,510100,'\u6210\u90fd\u5e02',510000,''),(242,510300,'\u81ea\u8d21\u5e02',510000,''),(243,510400,'\u6500\u679d\u82b1',510000,''),(244,510500,'\u6cf8\u5dde\u5e02',510000,''),(245,510600,'\u5fb7\u9633\u5e02',510000,''),"+
                                           "(246,510700,'\u7ef5\u9633\u5e02',510000,''),(247,510800,'\u5e7f\u5143\u5e02',510000,''),(248,510900,'\u9042\u5b81\u5e02',510000,''),(249,511000,'\u5185\u6c5f\u5e02',510000,''),(250,511100,'\u4e50\u5c71\u5e02',510000,''),(251,511300,'\u5357\u5145\u5e02',510000,''),"+
                                           "(252,511400,'\u7709\u5c71\u5e02',510000,''),(253,511500,'\u5b9c\u5bbe\u5e02',510000,''),(254,511600,'\u5e7f\u5b89\u5e02',510000,''),(255,511700,'\u8fbe\u5dde\u5e02',510000,''),(256,511800,'\u96c5\u5b89\u5e02',510000,''),(257,511900,'\u5df4\u4e2d\u5e02',510000,''),"+
                                           "(258,512000,'\u8d44\u9633\u5e02',510000,''),(259,513200,'\u963f\u575d\u5dde',510000,''),(260,513300,'\u7518\u5b5c\u5dde',510000,''),(261,513400,'\u51c9\u5c71\u5dde',510000,''),(262,520100,'\u8d35\u9633\u5e02',520000,''),(263,520200,'\u516d\u76d8\u6c34',520000,''),(264,520300,'\u9075\u4e49\u5e02',520000,''),(265,520400,'\u5b89\u987a\u5e02',520000,''),"+
                                           "(266,522200,'\u94dc\u4ec1',520000,''),(267,522300,'\u9ed4\u897f\u5dde',520000,''),(268,522400,'\u6bd5\u8282',520000,''),(269,522600,'\u9ed4\u4e1c\u5357',520000,''),(270,522700,'\u9ed4\u5357\u5dde',520000,''),(271,530100,'\u6606\u660e\u5e02',530000,''),(272,530300,'\u66f2\u9756\u5e02',530000,''),"+
                                           "(273,530400,'\u7389\u6eaa\u5e02',530000,''),(274,530500,'\u4fdd\u5c71\u5e02',530000,''),(275,530600,'\u662d\u901a\u5e02',530000,''),(276,530700,'\u4e3d\u6c5f\u5e02',530000,''),(277,530800,'\u601d\u8305\u5e02',530000,''),(278,530900,'\u4e34\u6ca7\u5e02',530000,''),(279,532300,'\u695a\u96c4\u5dde',530000,''),(280,532500,'\u7ea2\u6cb3\u5dde',530000,''),"+
                                           "(281,532600,'\u6587\u5c71\u5dde',530000,''),(282,532800,'\u897f\u53cc\u7248\u7eb3',530000,''),(283,532900,'\u5927\u7406\u5dde',530000,''),(284,533100,'\u5fb7\u5b8f\u5dde',530000,''),(285,533300,'\u6012\u6c5f\u5dde',530000,''),(286,533400,'\u8fea\u5e86\u5dde',530000,''),"+
                                           "(287,540100,'\u62c9\u8428\u5e02',540000,''),(288,542100,'\u660c\u90fd\u5730\u533a',540000,''),(289,542200,'\u5c71\u5357\u5730\u533a',540000,''),(290,542300,'\u65e5\u5580\u5219',540000,''),(291,542400,'\u90a3\u66f2\u5730\u533a',540000,''),(292,542500,'\u963f\u91cc\u5730\u533a',540000,''),(293,542600,'\u6797\u829d\u5730\u533a',540000,''),"+
                                           "(294,610100,'\u897f\u5b89\u5e02',610000,''),(295,610200,'\u94dc\u5ddd\u5e02',610000,''),(296,610300,'\u5b9d\u9e21\u5e02',610000,''),(297,610400,'\u54b8\u9633\u5e02',610000,''),(298,610500,'\u6e2d\u5357\u5e02',610000,''),(299,610600,'\u5ef6\u5b89\u5e02',610000,''),(300,610700,'\u6c49\u4e2d\u5e02',610000,''),"+
                                           "(301,610800,'\u6986\u6797\u5e02',610000,''),(302,610900,'\u5b89\u5eb7\u5e02',610000,''),(303,611000,'\u5546\u6d1b\u5e02',610000,''),(304,620100,'\u5170\u5dde\u5e02',620000,''),(305,620200,'\u5609\u5cea\u5173',620000,''),(306,620300,'\u91d1\u660c\u5e02',620000,''),(307,620400,'\u767d\u94f6\u5e02',620000,''),"+
                                           "(308,620500,'\u5929\u6c34\u5e02',620000,''),(309,620600,'\u6b66\u5a01\u5e02',620000,''),(310,620700,'\u5f20\u6396\u5e02',620000,''),(311,620800,'\u5e73\u51c9\u5e02',620000,''),(312,620900,'\u9152\u6cc9\u5e02',620000,''),(313,621000,'\u5e86\u9633\u5e02',620000,''),(314,621100,'\u5b9a\u897f\u5e02',620000,''),"+
                                           "(315,621200,'\u9647\u5357\u5e02',620000,''),(316,622900,'\u4e34\u590f\u5dde',620000,''),(317,623000,'\u7518\u5357\u5dde',620000,''),(318,630100,'\u897f\u5b81\u5e02',630000,''),(319,632100,'\u6d77\u4e1c',630000,''),(320,632200,'\u6d77\u5317\u5dde',630000,''),(321,632300,'\u9ec4\u5357\u5dde',630000,''),(322,632500,'\u6d77\u5357\u5dde',630000,''),"+
                                           "(323,632600,'\u679c\u6d1b\u5dde',630000,''),(324,632700,'\u7389\u6811\u5dde',630000,''),(325,632800,'\u6d77\u897f\u5dde',630000,''),(326,640100,'\u94f6\u5ddd\u5e02',640000,''),(327,640200,'\u77f3\u5634\u5c71',640000,''),(328,640300,'\u5434\u5fe0\u5e02',640000,''),(329,640400,'\u56fa\u539f\u5e02',640000,''),(330,640500,'\u4e2d\u536b\u5e02',640000,''),(331,650100,'\u4e4c\u9c81\u6728\u9f50',650000,''),"+
                                           "(332,650200,'\u514b\u62c9\u739b\u4f9d',650000,''),(333,652100,'\u5410\u9c81\u756a',650000,''),(334,652200,'\u54c8\u5bc6',650000,''),(335,652300,'\u660c\u5409\u5dde',650000,''),(336,652700,'\u535a\u5c14\u5854\u62c9',650000,''),(337,652800,'\u5df4\u97f3\u90ed\u695e',650000,''),"+
                                           "(338,652900,'\u963f\u514b\u82cf',650000,''),(339,653000,'\u514b\u5b5c\u5dde',650000,''),(340,653100,'\u5580\u4ec0',650000,''),(341,653200,'\u548c\u7530',650000,''),(342,654000,'\u4f0a\u7281\u5dde',650000,''),(343,654200,'\u5854\u57ce',650000,''),"+
                                           "(344,654300,'\u963f\u52d2\u6cf0',650000,''),"+
                                           "(387,911800,'\u82f1\u683c\u5170',910000,''),"+
                                           "(346,110200,'\u671d\u9633\u533a',110000,''),(347,110300,'\u4e1c\u57ce\u533a',110000,''),(348,110400,'\u897f\u57ce\u533a',110000,''),(408,110800,'\u5927\u5174\u533a',110000,''),(351,110700,'\u6d77\u6dc0\u533a',110000,''),(490,120100,'\u548c\u5e73\u533a',120000,''),"+
                                           "(365,911000,'\u52a0\u62ff\u5927',910000,'')," +
                                           "(386,911700,'\u82f1\u56fd',910000,'')," +
                                           "(406,912900,'\u6cf0\u56fd',910000,'')," +
                                           "(405,912800,'\u62c9\u8131\u7ef4\u4e9a',910000,'')," +
                                           "(357,910500,'\u6fb3\u5927\u5229\u4e9a',910000,'')," +
                                           "(384,911500,'\u4fdd\u52a0\u5229\u4e9a',910000,'')," +
                                           "(360,910600,'\u97e9\u56fd',910000,'')," +
                                           "(361,910700,'\u7f8e\u56fd',910000,'')," +
                                           "(362,910800,'\u5965\u5730\u5229',910000,'')," +
                                           "(364,910900,'\u7231\u5c14\u5170',910000,'')," +
                                           "(366,911100,'\u6bd4\u5229\u65f6',910000,'')," +
                                           "(385,911600,'\u4f0a\u6717',910000,'')," +
                                           "(401,820100,'\u9999\u6e2f',820000,'')," +
                                           "(370,911300,'\u610f\u5927\u5229',910000,'')," +
                                           "(372,911400,'\u8377\u5170',910000,'')," +
                                           "(403,820300,'\u6fb3\u95e8',820000,'')," +
                                           "(404,912700,'\u963f\u8054\u914b',910000,'')," +
                                           "(376,469100,'\u4e09\u6c99\u5e02',460000,'')," +
                                           "(377,659100,'\u4e94\u5bb6\u6e20',650000,'')," +
                                           "(378,659200,'\u56fe\u6728\u8212\u514b',650000,'')," +
                                           "(379,659300,'\u963f\u62c9\u5c14',650000,'')," +
                                           "(380,659400,'\u77f3\u6cb3\u5b50',650000,'')," +
                                           "(388,911900,'\u65e5\u672c',910000,'')," +
                                           "(390,912000,'\u5fb7\u56fd',910000,'')," +
                                           "(391,912100,'\u5a01\u5c14\u58eb',910000,'')," +
                                           "(392,912200,'\u83f2\u5f8b\u5bbe',910000,'')," +
                                           "(402,820200,'\u53f0\u6e7e',820000,'')," +
                                           "(394,422900,'\u4ed9\u6843\u5e02',420000,'')," +
                                           "(395,423000,'\u5929\u95e8\u5e02',420000,'')," +
                                           "(396,912300,'\u5370\u5ea6',910000,'')," +
                                           "(397,912400,'\u6ce2\u5170',910000,'')," +
                                           "(398,912500,'\u5e0c\u814a',910000,'')," +
                                           "(399,912600,'\u82ac\u5170',910000,'')," +
                                           "(400,411800,'\u6d4e\u6e90\u5e02',410000,'')," +
                                           "(407,913000,'\u8461\u8404\u7259',910000,'')," +
                                           "(409,110900,'\u77f3\u666f\u5c71\u533a',110000,'')," +
                                           "(410,111000,'\u95e8\u5934\u6c9f\u533a',110000,'')," +
                                           "(411,111100,'\u623f\u5c71\u533a',110000,'')," +
                                           "(412,111200,'\u901a\u5dde\u533a',110000,'')," +
                                           "(413,111300,'\u987a\u4e49\u533a',110000,'')," +
                                           "(414,111400,'\u660c\u5e73\u533a',110000,'')," +
                                           "(415,111500,'\u6000\u67d4\u533a',110000,'')," +
                                           "(416,111600,'\u5e73\u8c37\u533a',110000,'')," +
                                           "(417,111700,'\u5bc6\u4e91\u53bf',110000,'')," +
                                           "(418,111800,'\u5ef6\u5e86\u53bf',110000,'')," +
                                           "(421,310300,'\u957f\u5b81\u533a',310000,'')," +
                                           "(422,310400,'\u9759\u5b89\u533a',310000,'')," +
                                           "(423,310500,'\u666e\u9640\u533a',310000,'')," +
                                           "(424,310600,'\u95f8\u5317\u533a',310000,'')," +
                                           "(425,310700,'\u8679\u53e3\u533a',310000,'')," +
                                           "(426,310800,'\u6768\u6d66\u533a',310000,'')," +
                                           "(427,310900,'\u95f5\u884c\u533a',310000,'')," +
                                           "(428,311000,'\u5b9d\u5c71\u533a',310000,'')," +
                                           "(429,311100,'\u5609\u5b9a\u533a',310000,'')," +
                                           "(430,311200,'\u6d66\u4e1c\u65b0\u533a',310000,'')," +
                                           "(431,311300,'\u91d1\u5c71\u533a',310000,'')," +
                                           "(432,311400,'\u677e\u6c5f\u533a',310000,'')," +
                                           "(433,311500,'\u9752\u6d66\u533a',310000,'')," +
                                           "(434,311600,'\u5949\u8d24\u533a',310000,'')," +
                                           "(435,311700,'\u5d07\u660e\u53bf',310000,'')," +
                                           "(438,469300,'\u743c\u6d77\u5e02',460000,'')," +
                                           "(439,469400,'\u510b\u5dde\u5e02',460000,'')," +
                                           "(440,469500,'\u6587\u660c\u5e02',460000,'')," +
                                           "(441,469600,'\u4e07\u5b81\u5e02',460000,'')," +
                                           "(442,469700,'\u4e1c\u65b9\u5e02',460000,'')," +
                                           "(443,469800,'\u5b89\u5b9a\u53bf',460000,'')," +
                                           "(444,469900,'\u5c6f\u660c\u53bf',460000,'')," +
                                           "(445,470000,'\u6f84\u8fc8\u53bf',460000,'')," +
                                           "(446,470100,'\u4e34\u9ad8\u53bf',460000,'')," +
                                           "(447,470200,'\u767d\u6c99\u53bf',460000,'')," +
                                           "(448,470300,'\u660c\u6c5f\u53bf',460000,'')," +
                                           "(449,470400,'\u4e50\u4e1c\u53bf',460000,'')," +
                                           "(450,470500,'\u9675\u6c34\u53bf',460000,'')," +
                                           "(451,470600,'\u4fdd\u4ead\u53bf',460000,'')," +
                                           "(452,470700,'\u743c\u4e2d\u53bf',460000,'')," +
                                           "(454,500200,'\u6daa\u9675\u533a',500000,'')," +
                                           "(455,500300,'\u6e1d\u4e2d\u533a',500000,'')," +
                                           "(456,500400,'\u5927\u6e21\u53e3',500000,'')," +
                                           "(457,500500,'\u6c5f\u5317\u533a',500000,'')," +
                                           "(458,500600,'\u6c99\u576a\u575d',500000,'')," +
                                           "(459,500700,'\u4e5d\u9f99\u5761',500000,'')," +
                                           "(460,500800,'\u5357\u5cb8\u533a',500000,'')," +
                                           "(461,500900,'\u5317\u789a\u533a',500000,'')," +
                                           "(462,501000,'\u7da6\u6c5f\u533a',500000,'')," +
                                           "(463,501100,'\u5927\u8db3\u533a',500000,'')," +
                                           "(464,501200,'\u6e1d\u5317\u533a',500000,'')," +
                                           "(465,501300,'\u5df4\u5357\u533a',500000,'')," +
                                           "(466,501400,'\u9ed4\u6c5f\u533a',500000,'')," +
                                           "(467,501500,'\u957f\u5bff\u533a',500000,'')," +
                                           "(468,501600,'\u6c5f\u6d25\u533a',500000,'')," +
                                           "(469,501700,'\u5408\u5ddd\u533a',500000,'')," +
                                           "(470,501800,'\u6c38\u5ddd\u533a',500000,'')," +
                                           "(471,501900,'\u5357\u5ddd\u533a',500000,'')," +
                                           "(472,502000,'\u94dc\u6881\u533a',500000,'')," +
                                           "(473,502100,'\u74a7\u5c71\u533a',500000,'')," +
                                           "(474,502200,'\u6f7c\u5357\u53bf',500000,'')," +
                                           "(475,502300,'\u8363\u660c\u53bf',500000,'')," +
                                           "(476,502400,'\u6881\u5e73\u53bf',500000,'')," +
                                           "(477,502500,'\u57ce\u53e3\u53bf',500000,'')," +
                                           "(478,502600,'\u4e30\u90fd\u53bf',500000,'')," +
                                           "(479,502700,'\u57ab\u6c5f\u53bf',500000,'')," +
                                           "(480,502800,'\u6b66\u9686\u53bf',500000,'')," +
                                           "(481,502900,'\u5fe0\u53bf',500000,'')," +
                                           "(482,503000,'\u5f00\u53bf',500000,'')," +
                                           "(483,503100,'\u4e91\u9633\u53bf',500000,'')," +
                                           "(484,503200,'\u5949\u8282\u53bf',500000,'')," +
                                           "(485,503300,'\u5deb\u5c71\u53bf',500000,'')," +
                                           "(486,503400,'\u77f3\u67f1\u53bf',500000,'')," +
                                           "(487,503500,'\u79c0\u5c71\u53bf',500000,'')," +
                                           "(488,503600,'\u9149\u9633\u53bf',500000,'')," +
                                           "(489,503700,'\u5f6d\u6c34\u53bf',500000,'')," +
                                           "(492,120300,'\u6cb3\u897f\u533a',120000,'')," +
                                           "(493,120400,'\u5357\u5f00\u533a',120000,'')," +
                                           "(494,120500,'\u6cb3\u5317\u533a',120000,'')," +
                                           "(495,120600,'\u7ea2\u6865\u533a',120000,'')," +
                                           "(496,120700,'\u4e1c\u4e3d\u533a',120000,'')," +
                                           "(497,120800,'\u897f\u9752\u533a',120000,'')," +
                                           "(498,120900,'\u6d25\u5357\u533a',120000,'')," +
                                           "(499,121000,'\u5317\u8fb0\u533a',120000,'')," +
                                           "(500,121100,'\u6b66\u6e05\u533a',120000,'')," +
                                           "(501,121200,'\u5b9d\u577b\u533a',120000,'')," +
                                           "(502,121300,'\u6ee8\u6d77\u65b0\u533a',120000,'')," +
                                           "(503,121400,'\u5b81\u6cb3\u53bf',120000,'')," +
                                           "(504,121500,'\u9759\u6d77\u53bf',120000,'')," +
                                           "(505,121600,'\u84df\u53bf',120000,'');";
                   // Provinces are inserted before cities; no constraint ties the two tables, so
                   // the order only means a province failure also prevents the city insert, since
                   // the exception leaves the try block.
                   db.execSQL(sql_insertProvince);
                   // After this statement both area tables hold their full seed and onCreate
                   // returns; the else branch is skipped entirely on this path.
                   db.execSQL(sql_insertCity);
               }else{
                           // Below API 16 the same data goes in one row per statement. Each
                           // execSQL commits nothing on its own, because the helper's surrounding
                           // transaction holds all of them, but a failing row still aborts the
                           // rest through the shared catch.
                           String sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(1,110000,'\u5317\u4eac','');";
                           db.execSQL(sql_insertProvince);   
                           // The one String variable is reassigned after every execSQL, so at any
                           // moment it holds only the next statement; nothing collects the rows.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(2,120000,'\u5929\u6d25','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(3,130000,'\u6cb3\u5317','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(4,140000,'\u5c71\u897f','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(5,150000,'\u5185\u8499\u53e4','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(6,210000,'\u8fbd\u5b81','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(7,220000,'\u5409\u6797','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(8,230000,'\u9ed1\u9f99\u6c5f','');";
                           db.execSQL(sql_insertProvince);   
                           // Row id 9 here and row id 9 in the multi-row statement carry the same
                           // provinceid, 310000, which is the fatherid of ids 419, 420 and 421 to
                           // 435 in the city table.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(9,310000,'\u4e0a\u6d77','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(10,320000,'\u6c5f\u82cf','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(11,330000,'\u6d59\u6c5f','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(12,340000,'\u5b89\u5fbd','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(13,350000,'\u798f\u5efa','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(14,360000,'\u6c5f\u897f','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(15,370000,'\u5c71\u4e1c','');";
                           db.execSQL(sql_insertProvince);   
                           // Province id 16 has provinceid 410000, the parent of city ids 155 to
                           // 171 and of the later row id 400.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(16,410000,'\u6cb3\u5357','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(17,420000,'\u6e56\u5317','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(18,430000,'\u6e56\u5357','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(19,440000,'\u5e7f\u4e1c','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(20,450000,'\u5e7f\u897f','');";
                           db.execSQL(sql_insertProvince);   
                           // Province id 21, provinceid 460000, is the parent with the most
                           // scattered children: city ids 235, 236, 437, 376 and 438 to 452 all
                           // point to it.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(21,460000,'\u6d77\u5357','');";
                           db.execSQL(sql_insertProvince);   
                           // Province id 22, provinceid 500000, is the fatherid of city id 453 and
                           // of the contiguous run 454 to 489.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(22,500000,'\u91cd\u5e86','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(23,510000,'\u56db\u5ddd','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(24,520000,'\u8d35\u5dde','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(25,530000,'\u4e91\u5357','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(26,540000,'\u897f\u85cf','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(27,610000,'\u9655\u897f','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(28,620000,'\u7518\u8083','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(29,630000,'\u9752\u6d77','');";
                           db.execSQL(sql_insertProvince);   
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(30,640000,'\u5b81\u590f','');";
                           db.execSQL(sql_insertProvince);   
                           // Province id 31 is the last of the contiguous ids; its provinceid
                           // 650000 parents city ids 331 to 344 and 377 to 380.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(31,650000,'\u65b0\u7586','');";
                           db.execSQL(sql_insertProvince);   
                           // The id jumps from 31 to 34, matching the multi-row statement, so ids
                           // 32 and 33 never exist and code must not assume province ids are
                           // contiguous or equal to a row count.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(34,820000,'\u7279\u522b\u533a','');";
                           db.execSQL(sql_insertProvince);   
                           // Last province row, id 35 with provinceid 910000, the parent of the
                           // largest scattered group of city rows, starting with id 387.
                           sql_insertProvince = "insert into ts_area_province(id,provinceid,province,linkurl) values(35,910000,'\u56fd\u5916','');";
                           db.execSQL(sql_insertProvince); 
                           
                           // First city row in both paths: id 349, cityid 110500, fatherid 110000.
                           // That fatherid matches provinceid 110000, whose province id is 1, so
                           // joins must compare ts_area_city.fatherid with
                           // ts_area_province.provinceid, never with ts_area_province.id.
                           String sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(349,110500,'\u4e30\u53f0\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 491 has fatherid 120000, province id 2. The other rows with that
                           // parent come much later (490, then 492 to 505), so rows of one parent
                           // can only be gathered with WHERE fatherid, not by an id range or by
                           // insert order.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(491,120200,'\u6cb3\u4e1c\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 130000 (province id 3) run over ids 5 to 15, and
                           // each id step adds 100 to cityid: cityid = 130100 + (id − 5) × 100, so
                           // id 10 gives 130600. City ids 1 to 4 are never inserted.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(5,130100,'\u77f3\u5bb6\u5e84',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(6,130200,'\u5510\u5c71\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(7,130300,'\u79e6\u7687\u5c9b',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(8,130400,'\u90af\u90f8\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(9,130500,'\u90a2\u53f0\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(10,130600,'\u4fdd\u5b9a\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(11,130700,'\u5f20\u5bb6\u53e3',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(12,130800,'\u627f\u5fb7\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(13,130900,'\u6ca7\u5dde\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(14,131000,'\u5eca\u574a\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(15,131100,'\u8861\u6c34\u5e02',130000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 140000 cover ids 16 to 26 with the same step of
                           // 100: id 20 gives 140100 + (20 − 16) × 100 = 140500, and id 26 ends at
                           // 141100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(16,140100,'\u592a\u539f\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(17,140200,'\u5927\u540c\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(18,140300,'\u9633\u6cc9\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(19,140400,'\u957f\u6cbb\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(20,140500,'\u664b\u57ce\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(21,140600,'\u6714\u5dde\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(22,140700,'\u664b\u4e2d\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(23,140800,'\u8fd0\u57ce\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(24,140900,'\u5ffb\u5dde\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(25,141000,'\u4e34\u6c7e\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(26,141100,'\u5415\u6881\u5e02',140000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 150000 span ids 27 to 38. The step of 100 holds
                           // only up to id 35 (cityid 150900); after that the cityids jump.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(27,150100,'\u547c\u548c\u6d69\u7279',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(28,150200,'\u5305\u5934\u5e02',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(29,150300,'\u4e4c\u6d77\u5e02',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(30,150400,'\u8d64\u5cf0\u5e02',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(31,150500,'\u901a\u8fbd\u5e02',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(32,150600,'\u9102\u5c14\u591a\u65af',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(33,150700,'\u547c\u4f26\u8d1d\u5c14',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(34,150800,'\u5df4\u5f66\u6dd6\u5c14',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(35,150900,'\u4e4c\u5170\u5bdf\u5e03',150000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 36 takes cityid 152200, not 151000, and ids 37 and 38 take 152500
                           // and 152900, so a cityid cannot be computed from its id or from its
                           // neighbour; it must be read from the row.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(36,152200,'\u5174\u5b89\u76df',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(37,152500,'\u9521\u6797\u90ed\u52d2\u76df',150000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(38,152900,'\u963f\u62c9\u5584\u76df',150000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 210000 cover ids 39 to 52 at a steady step: cityid
                           // = 210100 + (id − 39) × 100, so id 45 gives 210700 and id 52 gives
                           // 211400.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(39,210100,'\u6c88\u9633\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(40,210200,'\u5927\u8fde\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(41,210300,'\u978d\u5c71\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(42,210400,'\u629a\u987a\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(43,210500,'\u672c\u6eaa\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(44,210600,'\u4e39\u4e1c\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(45,210700,'\u9526\u5dde\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(46,210800,'\u8425\u53e3\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(47,210900,'\u961c\u65b0\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(48,211000,'\u8fbd\u9633\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(49,211100,'\u76d8\u9526\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(50,211200,'\u94c1\u5cad\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(51,211300,'\u671d\u9633\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(52,211400,'\u846b\u82a6\u5c9b\u5e02',210000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 220000 cover ids 53 to 61; the step of 100 runs to
                           // id 60 (220800), and the final id 61 jumps to 222400.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(53,220100,'\u957f\u6625\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(54,220200,'\u5409\u6797\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(55,220300,'\u56db\u5e73\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(56,220400,'\u8fbd\u6e90\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(57,220500,'\u901a\u5316\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(58,220600,'\u767d\u5c71\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(59,220700,'\u677e\u539f\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(60,220800,'\u767d\u57ce\u5e02',220000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(61,222400,'\u5ef6\u8fb9\u5dde',220000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 230000 cover ids 62 to 74; id 73 ends the steady
                           // run at 231200 and id 74 jumps to 232700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(62,230100,'\u54c8\u5c14\u6ee8\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(63,230200,'\u9f50\u9f50\u54c8\u5c14',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(64,230300,'\u9e21\u897f\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(65,230400,'\u9e64\u5c97\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(66,230500,'\u53cc\u9e2d\u5c71\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(67,230600,'\u5927\u5e86\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(68,230700,'\u4f0a\u6625\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(69,230800,'\u4f73\u6728\u65af\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(70,230900,'\u4e03\u53f0\u6cb3\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(71,231000,'\u7261\u4e39\u6c5f\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(72,231100,'\u9ed1\u6cb3\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(73,231200,'\u7ee5\u5316\u5e02',230000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(74,232700,'\u5927\u5174\u5b89\u5cad',230000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 419, cityid 310100, fatherid 310000 sits between ids 74 and 77 in
                           // insert order, and ids 75 and 76 are skipped. Its siblings appear as
                           // id 420 further on and as ids 421 to 435 near the end.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(419,310100,'\u9ec4\u57d4\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 320000 cover ids 77 to 89 at a step of 100: id 83
                           // gives 320100 + 6 × 100 = 320700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(77,320100,'\u5357\u4eac\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(78,320200,'\u65e0\u9521\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(79,320300,'\u5f90\u5dde\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(80,320400,'\u5e38\u5dde\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(81,320500,'\u82cf\u5dde\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(82,320600,'\u5357\u901a\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(83,320700,'\u8fde\u4e91\u6e2f',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(84,320800,'\u6dee\u5b89\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(85,320900,'\u76d0\u57ce\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(86,321000,'\u626c\u5dde\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(87,321100,'\u9547\u6c5f\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(88,321200,'\u6cf0\u5dde\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(89,321300,'\u5bbf\u8fc1\u5e02',320000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 330000 cover ids 90 to 100, cityid 330100 to
                           // 331100; id 95 gives 330600.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(90,330100,'\u676d\u5dde\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(91,330200,'\u5b81\u6ce2\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(92,330300,'\u6e29\u5dde\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(93,330400,'\u5609\u5174\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(94,330500,'\u6e56\u5dde\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(95,330600,'\u7ecd\u5174\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(96,330700,'\u91d1\u534e\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(97,330800,'\u8862\u5dde\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(98,330900,'\u821f\u5c71\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(99,331000,'\u53f0\u5dde\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(100,331100,'\u4e3d\u6c34\u5e02',330000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 340000 cover ids 101 to 117. The run is steady to
                           // id 108 (340800), then id 109 takes 341000, so cityid 340900 is never
                           // inserted and every later row in the group is offset by one step.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(101,340100,'\u5408\u80a5\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(102,340200,'\u829c\u6e56\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(103,340300,'\u868c\u57e0\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(104,340400,'\u6dee\u5357\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(105,340500,'\u9a6c\u978d\u5c71',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(106,340600,'\u6dee\u5317\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(107,340700,'\u94dc\u9675\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(108,340800,'\u5b89\u5e86\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 109 is where the offset starts: from here cityid = 341000 + (id −
                           // 109) × 100, so id 117 gives 341800.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(109,341000,'\u9ec4\u5c71\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(110,341100,'\u6ec1\u5dde\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(111,341200,'\u961c\u9633\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(112,341300,'\u5bbf\u5dde\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(113,341400,'\u5de2\u6e56\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(114,341500,'\u516d\u5b89\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(115,341600,'\u4eb3\u5dde\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(116,341700,'\u6c60\u5dde\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(117,341800,'\u5ba3\u57ce\u5e02',340000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 350000 cover ids 118 to 126, cityid 350100 to
                           // 350900 in steps of 100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(118,350100,'\u798f\u5dde\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(119,350200,'\u53a6\u95e8\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(120,350300,'\u8386\u7530\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(121,350400,'\u4e09\u660e\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(122,350500,'\u6cc9\u5dde\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(123,350600,'\u6f33\u5dde\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(124,350700,'\u5357\u5e73\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(125,350800,'\u9f99\u5ca9\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(126,350900,'\u5b81\u5fb7\u5e02',350000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 360000 cover ids 127 to 137; id 132 gives 360100 +
                           // 5 × 100 = 360600.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(127,360100,'\u5357\u660c\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(128,360200,'\u666f\u5fb7\u9547',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(129,360300,'\u840d\u4e61\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(130,360400,'\u4e5d\u6c5f\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(131,360500,'\u65b0\u4f59\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(132,360600,'\u9e70\u6f6d\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(133,360700,'\u8d63\u5dde\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(134,360800,'\u5409\u5b89\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(135,360900,'\u5b9c\u6625\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(136,361000,'\u629a\u5dde\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(137,361100,'\u4e0a\u9976\u5e02',360000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 370000 cover ids 138 to 154, a steady run from
                           // 370100 to 371700; id 150 gives 370100 + 12 × 100 = 371300.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(138,370100,'\u6d4e\u5357\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(139,370200,'\u9752\u5c9b\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(140,370300,'\u6dc4\u535a\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(141,370400,'\u67a3\u5e84\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(142,370500,'\u4e1c\u8425\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(143,370600,'\u70df\u53f0\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(144,370700,'\u6f4d\u574a\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(145,370800,'\u6d4e\u5b81\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(146,370900,'\u6cf0\u5b89\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(147,371000,'\u5a01\u6d77\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(148,371100,'\u65e5\u7167\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(149,371200,'\u83b1\u829c\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(150,371300,'\u4e34\u6c82\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(151,371400,'\u5fb7\u5dde\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(152,371500,'\u804a\u57ce\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(153,371600,'\u6ee8\u5dde\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(154,371700,'\u8377\u6cfd\u5e02',370000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 410000 cover ids 155 to 171 (410100 to 411700).
                           // One more row with this parent, id 400 with cityid 411800, is inserted
                           // much later, out of id order.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(155,410100,'\u90d1\u5dde\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(156,410200,'\u5f00\u5c01\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(157,410300,'\u6d1b\u9633\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(158,410400,'\u5e73\u9876\u5c71',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(159,410500,'\u5b89\u9633\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(160,410600,'\u9e64\u58c1\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(161,410700,'\u65b0\u4e61\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(162,410800,'\u7126\u4f5c\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(163,410900,'\u6fee\u9633\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(164,411000,'\u8bb8\u660c\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(165,411100,'\u6f2f\u6cb3\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(166,411200,'\u4e09\u95e8\u5ce1',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(167,411300,'\u5357\u9633\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(168,411400,'\u5546\u4e18\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(169,411500,'\u4fe1\u9633\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(170,411600,'\u5468\u53e3\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(171,411700,'\u9a7b\u9a6c\u5e97',410000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 420000 cover ids 172 to 184. Id 174 has 420300 and
                           // id 175 jumps to 420500; id 184 ends at 422800, and ids 394 and 395
                           // later add 422900 and 423000 to the same parent.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(172,420100,'\u6b66\u6c49\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(173,420200,'\u9ec4\u77f3\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(174,420300,'\u5341\u5830\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(175,420500,'\u5b9c\u660c\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(176,420600,'\u8944\u9633\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(177,420700,'\u9102\u5dde\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(178,420800,'\u8346\u95e8\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(179,420900,'\u5b5d\u611f\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(180,421000,'\u8346\u5dde\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(181,421100,'\u9ec4\u5188\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(182,421200,'\u54b8\u5b81\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(183,421300,'\u968f\u5dde\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(184,422800,'\u6069\u65bd\u5dde',420000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 420 (cityid 310200, fatherid 310000) is placed between the 420000
                           // and 430000 groups, and id 185 is never used, so the id sequence goes
                           // 184, 420, 186.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(420,310200,'\u5f90\u6c47\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 430000 cover ids 186 to 199, steady from 430100 to
                           // 431300 through id 198, then id 199 jumps to 433100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(186,430100,'\u957f\u6c99\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(187,430200,'\u682a\u6d32\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(188,430300,'\u6e58\u6f6d\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(189,430400,'\u8861\u9633\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(190,430500,'\u90b5\u9633\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(191,430600,'\u5cb3\u9633\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(192,430700,'\u5e38\u5fb7\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(193,430800,'\u5f20\u5bb6\u754c',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(194,430900,'\u76ca\u9633\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(195,431000,'\u90f4\u5dde\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(196,431100,'\u6c38\u5dde\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(197,431200,'\u6000\u5316\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(198,431300,'\u5a04\u5e95\u5e02',430000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(199,433100,'\u6e58\u897f\u5dde',430000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 440000 cover ids 200 to 220. Id 208 has 440900 and
                           // id 209 jumps to 441200; id 217 has 442000 and id 218 jumps to 445100,
                           // so the group has two breaks in its cityid sequence.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(200,440100,'\u5e7f\u5dde\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(201,440200,'\u97f6\u5173\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(202,440300,'\u6df1\u5733\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(203,440400,'\u73e0\u6d77\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(204,440500,'\u6c55\u5934\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(205,440600,'\u4f5b\u5c71\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(206,440700,'\u6c5f\u95e8\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(207,440800,'\u6e5b\u6c5f\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(208,440900,'\u8302\u540d\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(209,441200,'\u8087\u5e86\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(210,441300,'\u60e0\u5dde\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(211,441400,'\u6885\u5dde\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(212,441500,'\u6c55\u5c3e\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(213,441600,'\u6cb3\u6e90\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(214,441700,'\u9633\u6c5f\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(215,441800,'\u6e05\u8fdc\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(216,441900,'\u4e1c\u839e\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(217,442000,'\u4e2d\u5c71\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(218,445100,'\u6f6e\u5dde\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(219,445200,'\u63ed\u9633\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(220,445300,'\u4e91\u6d6e\u5e02',440000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 450000 cover ids 221 to 234, cityid = 450100 + (id
                           // − 221) × 100, so id 234 gives 451400.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(221,450100,'\u5357\u5b81\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(222,450200,'\u67f3\u5dde\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(223,450300,'\u6842\u6797\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(224,450400,'\u68a7\u5dde\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(225,450500,'\u5317\u6d77\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(226,450600,'\u9632\u57ce\u6e2f',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(227,450700,'\u94a6\u5dde\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(228,450800,'\u8d35\u6e2f\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(229,450900,'\u7389\u6797\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(230,451000,'\u767e\u8272\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(231,451100,'\u8d3a\u5dde\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(232,451200,'\u6cb3\u6c60\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(233,451300,'\u6765\u5bbe\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(234,451400,'\u5d07\u5de6\u5e02',450000,'');";
                           db.execSQL(sql_insertCity);
                           // Only ids 235 and 236 of fatherid 460000 sit in their expected place;
                           // ids 237 to 240 are never used, and the next row in insert order is id
                           // 437 with the same parent.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(235,460100,'\u6d77\u53e3\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(236,460200,'\u4e09\u4e9a\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 437, cityid 469200, belongs to fatherid 460000; its siblings 376
                           // and 438 to 452 come much later.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(437,469200,'\u4e94\u6307\u5c71',460000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 453 is the first row with fatherid 500000; the rest of that
                           // parent's rows, ids 454 to 489, are inserted near the end.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(453,500100,'\u4e07\u5dde\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 510000 cover ids 241 to 261. Id 242 has 510300
                           // (510200 is never inserted), id 251 has 511300 after 250's 511100, and
                           // ids 259 to 261 jump to 513200, 513300 and 513400.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(241,510100,'\u6210\u90fd\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(242,510300,'\u81ea\u8d21\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(243,510400,'\u6500\u679d\u82b1',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(244,510500,'\u6cf8\u5dde\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(245,510600,'\u5fb7\u9633\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(246,510700,'\u7ef5\u9633\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(247,510800,'\u5e7f\u5143\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(248,510900,'\u9042\u5b81\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(249,511000,'\u5185\u6c5f\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(250,511100,'\u4e50\u5c71\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(251,511300,'\u5357\u5145\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(252,511400,'\u7709\u5c71\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(253,511500,'\u5b9c\u5bbe\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(254,511600,'\u5e7f\u5b89\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(255,511700,'\u8fbe\u5dde\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(256,511800,'\u96c5\u5b89\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(257,511900,'\u5df4\u4e2d\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(258,512000,'\u8d44\u9633\u5e02',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(259,513200,'\u963f\u575d\u5dde',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(260,513300,'\u7518\u5b5c\u5dde',510000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(261,513400,'\u51c9\u5c71\u5dde',510000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 520000 cover ids 262 to 270: steady 520100 to
                           // 520400 for ids 262 to 265, then 522200, 522300, 522400, 522600 and
                           // 522700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(262,520100,'\u8d35\u9633\u5e02',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(263,520200,'\u516d\u76d8\u6c34',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(264,520300,'\u9075\u4e49\u5e02',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(265,520400,'\u5b89\u987a\u5e02',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(266,522200,'\u94dc\u4ec1',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(267,522300,'\u9ed4\u897f\u5dde',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(268,522400,'\u6bd5\u8282',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(269,522600,'\u9ed4\u4e1c\u5357',520000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(270,522700,'\u9ed4\u5357\u5dde',520000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 530000 cover ids 271 to 286. Id 272 has 530300,
                           // skipping 530200; ids 273 to 278 run steadily to 530900, and ids 279
                           // to 286 jump between values from 532300 to 533400.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(271,530100,'\u6606\u660e\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(272,530300,'\u66f2\u9756\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(273,530400,'\u7389\u6eaa\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(274,530500,'\u4fdd\u5c71\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(275,530600,'\u662d\u901a\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(276,530700,'\u4e3d\u6c5f\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(277,530800,'\u601d\u8305\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(278,530900,'\u4e34\u6ca7\u5e02',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(279,532300,'\u695a\u96c4\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(280,532500,'\u7ea2\u6cb3\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(281,532600,'\u6587\u5c71\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(282,532800,'\u897f\u53cc\u7248\u7eb3',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(283,532900,'\u5927\u7406\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(284,533100,'\u5fb7\u5b8f\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(285,533300,'\u6012\u6c5f\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(286,533400,'\u8fea\u5e86\u5dde',530000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 540000 cover ids 287 to 293: id 287 is 540100,
                           // then ids 288 to 293 run from 542100 to 542600 in steps of 100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(287,540100,'\u62c9\u8428\u5e02',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(288,542100,'\u660c\u90fd\u5730\u533a',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(289,542200,'\u5c71\u5357\u5730\u533a',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(290,542300,'\u65e5\u5580\u5219',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(291,542400,'\u90a3\u66f2\u5730\u533a',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(292,542500,'\u963f\u91cc\u5730\u533a',540000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(293,542600,'\u6797\u829d\u5730\u533a',540000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 610000 cover ids 294 to 303 with no break: id 303
                           // gives 610100 + 9 × 100 = 611000.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(294,610100,'\u897f\u5b89\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(295,610200,'\u94dc\u5ddd\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(296,610300,'\u5b9d\u9e21\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(297,610400,'\u54b8\u9633\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(298,610500,'\u6e2d\u5357\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(299,610600,'\u5ef6\u5b89\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(300,610700,'\u6c49\u4e2d\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(301,610800,'\u6986\u6797\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(302,610900,'\u5b89\u5eb7\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(303,611000,'\u5546\u6d1b\u5e02',610000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 620000 cover ids 304 to 317, steady from 620100 to
                           // 621200 through id 315, then ids 316 and 317 jump to 622900 and
                           // 623000.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(304,620100,'\u5170\u5dde\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(305,620200,'\u5609\u5cea\u5173',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(306,620300,'\u91d1\u660c\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(307,620400,'\u767d\u94f6\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(308,620500,'\u5929\u6c34\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(309,620600,'\u6b66\u5a01\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(310,620700,'\u5f20\u6396\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(311,620800,'\u5e73\u51c9\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(312,620900,'\u9152\u6cc9\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(313,621000,'\u5e86\u9633\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(314,621100,'\u5b9a\u897f\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(315,621200,'\u9647\u5357\u5e02',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(316,622900,'\u4e34\u590f\u5dde',620000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(317,623000,'\u7518\u5357\u5dde',620000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 630000 cover ids 318 to 325: id 318 is 630100, id
                           // 319 jumps to 632100, and 632400 is skipped between ids 321 and 322.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(318,630100,'\u897f\u5b81\u5e02',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(319,632100,'\u6d77\u4e1c',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(320,632200,'\u6d77\u5317\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(321,632300,'\u9ec4\u5357\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(322,632500,'\u6d77\u5357\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(323,632600,'\u679c\u6d1b\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(324,632700,'\u7389\u6811\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(325,632800,'\u6d77\u897f\u5dde',630000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 640000 cover ids 326 to 330, cityid 640100 to
                           // 640500.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(326,640100,'\u94f6\u5ddd\u5e02',640000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(327,640200,'\u77f3\u5634\u5c71',640000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(328,640300,'\u5434\u5fe0\u5e02',640000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(329,640400,'\u56fa\u539f\u5e02',640000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(330,640500,'\u4e2d\u536b\u5e02',640000,'');";
                           db.execSQL(sql_insertCity);
                           // Rows with fatherid 650000 cover ids 331 to 344 with several jumps
                           // (650200 to 652100, 652300 to 652700, 653200 to 654000). Four more
                           // rows for this parent, ids 377 to 380, are inserted later.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(331,650100,'\u4e4c\u9c81\u6728\u9f50',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(332,650200,'\u514b\u62c9\u739b\u4f9d',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(333,652100,'\u5410\u9c81\u756a',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(334,652200,'\u54c8\u5bc6',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(335,652300,'\u660c\u5409\u5dde',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(336,652700,'\u535a\u5c14\u5854\u62c9',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(337,652800,'\u5df4\u97f3\u90ed\u695e',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(338,652900,'\u963f\u514b\u82cf',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(339,653000,'\u514b\u5b5c\u5dde',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(340,653100,'\u5580\u4ec0',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(341,653200,'\u548c\u7530',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(342,654000,'\u4f0a\u7281\u5dde',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(343,654200,'\u5854\u57ce',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(344,654300,'\u963f\u52d2\u6cf0',650000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Id 387 is the first row with fatherid 910000, which matches province
                           // id 35. It is placed here, between the 650000 rows and a second batch
                           // of 110000 rows, in the same position as in the multi-row statement.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(387,911800,'\u82f1\u683c\u5170',910000,'');";
                           db.execSQL(sql_insertCity);
        
                           // A second batch for fatherid 110000 (province id 1), which started
                           // with id 349. The order does not follow cityid: id 408 with 110800 is
                           // inserted before id 351 with 110700, so a list meant to be in cityid
                           // order needs ORDER BY cityid.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(346,110200,'\u671d\u9633\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(347,110300,'\u4e1c\u57ce\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(348,110400,'\u897f\u57ce\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(408,110800,'\u5927\u5174\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(351,110700,'\u6d77\u6dc0\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 490 with cityid 120100 is the lowest cityid under fatherid 120000
                           // but is inserted after id 491 (120200), which came early in the list.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(490,120100,'\u548c\u5e73\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Rows with fatherid 910000 continue here in no cityid order (911000,
                           // 911700, 912900, 912800, 910500 …), interleaved with rows of other
                           // parents: 820000, 460000, 650000, 420000 and 410000.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(365,911000,'\u52a0\u62ff\u5927',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(386,911700,'\u82f1\u56fd',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(406,912900,'\u6cf0\u56fd',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(405,912800,'\u62c9\u8131\u7ef4\u4e9a',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(357,910500,'\u6fb3\u5927\u5229\u4e9a',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(384,911500,'\u4fdd\u52a0\u5229\u4e9a',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(360,910600,'\u97e9\u56fd',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(361,910700,'\u7f8e\u56fd',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(362,910800,'\u5965\u5730\u5229',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(364,910900,'\u7231\u5c14\u5170',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(366,911100,'\u6bd4\u5229\u65f6',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(385,911600,'\u4f0a\u6717',910000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 401 has fatherid 820000, which matches province id 34. This shows
                           // why the join uses provinceid: the province id here is 34, not its
                           // 33rd place in insert order, and 820000 appears nowhere as a province
                           // id.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(401,820100,'\u9999\u6e2f',820000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(370,911300,'\u610f\u5927\u5229',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(372,911400,'\u8377\u5170',910000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 403 (820300) is inserted before id 402 (820200) of the same
                           // parent, so even within fatherid 820000 neither id nor insert order
                           // follows cityid.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(403,820300,'\u6fb3\u95e8',820000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(404,912700,'\u963f\u8054\u914b',910000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 376, cityid 469100, is the lowest cityid under fatherid 460000
                           // after 460100 and 460200, yet it is inserted after id 437 (469200).
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(376,469100,'\u4e09\u6c99\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           // Ids 377 to 380 complete fatherid 650000 with cityids 659100 to
                           // 659400, in steps of 100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(377,659100,'\u4e94\u5bb6\u6e20',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(378,659200,'\u56fe\u6728\u8212\u514b',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(379,659300,'\u963f\u62c9\u5c14',650000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(380,659400,'\u77f3\u6cb3\u5b50',650000,'');";
                           db.execSQL(sql_insertCity);
                           // Ids 388, 390, 391 and 392 return to fatherid 910000 with cityids
                           // 911900 to 912200; id 389 is never used.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(388,911900,'\u65e5\u672c',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(390,912000,'\u5fb7\u56fd',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(391,912100,'\u5a01\u5c14\u58eb',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(392,912200,'\u83f2\u5f8b\u5bbe',910000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 402, cityid 820200, the third and last row with fatherid 820000.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(402,820200,'\u53f0\u6e7e',820000,'');";
                           db.execSQL(sql_insertCity);
                           // Ids 394 and 395 extend fatherid 420000 with cityids 422900 and
                           // 423000, directly after 184's 422800 in cityid terms though far from
                           // it in insert order; id 393 is never used.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(394,422900,'\u4ed9\u6843\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(395,423000,'\u5929\u95e8\u5e02',420000,'');";
                           db.execSQL(sql_insertCity);
                           // Ids 396 to 399 run under fatherid 910000 with cityid = 912300 + (id −
                           // 396) × 100, so id 399 gives 912600.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(396,912300,'\u5370\u5ea6',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(397,912400,'\u6ce2\u5170',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(398,912500,'\u5e0c\u814a',910000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(399,912600,'\u82ac\u5170',910000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 400 (cityid 411800) is the last row with fatherid 410000, one step
                           // after id 171's 411700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(400,411800,'\u6d4e\u6e90\u5e02',410000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 407 (913000) is the highest cityid under fatherid 910000; ids 404
                           // to 406 of the same parent were inserted earlier and out of order.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(407,913000,'\u8461\u8404\u7259',910000,'');";
                           db.execSQL(sql_insertCity);
        
                           // A third batch for fatherid 110000: ids 409 to 418, cityid = 110900 +
                           // (id − 409) × 100, so id 413 gives 111300 and id 418 gives 111800.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(409,110900,'\u77f3\u666f\u5c71\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(410,111000,'\u95e8\u5934\u6c9f\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(411,111100,'\u623f\u5c71\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(412,111200,'\u901a\u5dde\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(413,111300,'\u987a\u4e49\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(414,111400,'\u660c\u5e73\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(415,111500,'\u6000\u67d4\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(416,111600,'\u5e73\u8c37\u533a',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(417,111700,'\u5bc6\u4e91\u53bf',110000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(418,111800,'\u5ef6\u5e86\u53bf',110000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Ids 421 to 435 for fatherid 310000 follow the earlier 419 and 420:
                           // cityid = 310300 + (id − 421) × 100, so id 428 gives 311000 and id 435
                           // gives 311700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(421,310300,'\u957f\u5b81\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(422,310400,'\u9759\u5b89\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(423,310500,'\u666e\u9640\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(424,310600,'\u95f8\u5317\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(425,310700,'\u8679\u53e3\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(426,310800,'\u6768\u6d66\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(427,310900,'\u95f5\u884c\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(428,311000,'\u5b9d\u5c71\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(429,311100,'\u5609\u5b9a\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(430,311200,'\u6d66\u4e1c\u65b0\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(431,311300,'\u91d1\u5c71\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(432,311400,'\u677e\u6c5f\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(433,311500,'\u9752\u6d66\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(434,311600,'\u5949\u8d24\u533a',310000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(435,311700,'\u5d07\u660e\u53bf',310000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Ids 438 to 452 belong to fatherid 460000. Id 436 is never used, and
                           // ids 438 to 444 run 469300 to 469900 in steps of 100.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(438,469300,'\u743c\u6d77\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(439,469400,'\u510b\u5dde\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(440,469500,'\u6587\u660c\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(441,469600,'\u4e07\u5b81\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(442,469700,'\u4e1c\u65b9\u5e02',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(443,469800,'\u5b89\u5b9a\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(444,469900,'\u5c6f\u660c\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           // Id 445 continues the same step to cityid 470000, and ids up to 452
                           // reach 470700, while fatherid stays 460000. A cityid's leading digits
                           // therefore do not name its parent; the parent must be read from
                           // fatherid.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(445,470000,'\u6f84\u8fc8\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(446,470100,'\u4e34\u9ad8\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(447,470200,'\u767d\u6c99\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(448,470300,'\u660c\u6c5f\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(449,470400,'\u4e50\u4e1c\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(450,470500,'\u9675\u6c34\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(451,470600,'\u4fdd\u4ead\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(452,470700,'\u743c\u4e2d\u53bf',460000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Ids 454 to 489 complete fatherid 500000 after id 453: cityid = 500200
                           // + (id − 454) × 100, so id 489 gives 500200 + 35 × 100 = 503700.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(454,500200,'\u6daa\u9675\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(455,500300,'\u6e1d\u4e2d\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(456,500400,'\u5927\u6e21\u53e3',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(457,500500,'\u6c5f\u5317\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(458,500600,'\u6c99\u576a\u575d',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(459,500700,'\u4e5d\u9f99\u5761',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(460,500800,'\u5357\u5cb8\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(461,500900,'\u5317\u789a\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(462,501000,'\u7da6\u6c5f\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(463,501100,'\u5927\u8db3\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(464,501200,'\u6e1d\u5317\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(465,501300,'\u5df4\u5357\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(466,501400,'\u9ed4\u6c5f\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(467,501500,'\u957f\u5bff\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(468,501600,'\u6c5f\u6d25\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(469,501700,'\u5408\u5ddd\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(470,501800,'\u6c38\u5ddd\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(471,501900,'\u5357\u5ddd\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(472,502000,'\u94dc\u6881\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(473,502100,'\u74a7\u5c71\u533a',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(474,502200,'\u6f7c\u5357\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(475,502300,'\u8363\u660c\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(476,502400,'\u6881\u5e73\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(477,502500,'\u57ce\u53e3\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(478,502600,'\u4e30\u90fd\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(479,502700,'\u57ab\u6c5f\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(480,502800,'\u6b66\u9686\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           // Ids 481 and 482 keep the same step (502900, 503000) even though their
                           // names are shorter than their neighbours'; name length plays no part
                           // in any value here.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(481,502900,'\u5fe0\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(482,503000,'\u5f00\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(483,503100,'\u4e91\u9633\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(484,503200,'\u5949\u8282\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(485,503300,'\u5deb\u5c71\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(486,503400,'\u77f3\u67f1\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(487,503500,'\u79c0\u5c71\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(488,503600,'\u9149\u9633\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(489,503700,'\u5f6d\u6c34\u53bf',500000,'');";
                           db.execSQL(sql_insertCity);
        
                           // Ids 492 to 505 complete fatherid 120000 after 491 and 490: cityid =
                           // 120300 + (id − 492) × 100, so id 505 gives 120300 + 13 × 100 =
                           // 121600.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(492,120300,'\u6cb3\u897f\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(493,120400,'\u5357\u5f00\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(494,120500,'\u6cb3\u5317\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(495,120600,'\u7ea2\u6865\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(496,120700,'\u4e1c\u4e3d\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(497,120800,'\u897f\u9752\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(498,120900,'\u6d25\u5357\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(499,121000,'\u5317\u8fb0\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(500,121100,'\u6b66\u6e05\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(501,121200,'\u5b9d\u577b\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(502,121300,'\u6ee8\u6d77\u65b0\u533a',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(503,121400,'\u5b81\u6cb3\u53bf',120000,'');";
                           db.execSQL(sql_insertCity);
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(504,121500,'\u9759\u6d77\u53bf',120000,'');";
                           db.execSQL(sql_insertCity);
                           // Last seed row in both paths, and id 505 is the highest city id, so
                           // the multi-row and single-row branches end in the same state.
                           sql_insertCity = "insert into ts_area_city(`id`,`cityid`,`city`,`fatherid`,`linkurl`)values(505,121600,'\u84df\u53bf',120000,'');";
                           db.execSQL(sql_insertCity);
               }
        } catch (SQLException e) {
            // Writes the stack trace to standard error, which Android routes to logcat; execution
            // then leaves onCreate normally.
            e.printStackTrace();
            // Sends the caught exception through MobclickAgent with the Context stored by the
            // constructor; after this onCreate returns without rethrowing, so the helper treats
            // creation as complete.
            MobclickAgent.reportError(mContext, e);
        }
    }

    /**
     * Runs when the stored version is lower than the version given to the constructor. oldVersion
     * and newVersion are not read, so every upgrade, whatever the gap, takes the same
     * drop-and-recreate path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This try covers only the three drops; onCreate is called after it whether or not a drop
        // failed.
        try {
            // Dropping this table discards every stored row in it on each upgrade, and it must be
            // gone before onCreate because its CREATE has no IF NOT EXISTS and would otherwise
            // throw and skip the rest of onCreate.
            db.execSQL("DROP TABLE IF EXISTS [login_information]");
            // Dropping the seeded table lets onCreate insert province ids 1 to 35 again; left in
            // place, the table would survive IF NOT EXISTS and the re-insert of id 1 would fail as
            // a duplicate key, skipping the city seed.
            db.execSQL("DROP TABLE IF EXISTS [ts_area_province]");
            // Same reason for the city table: its ids are explicit, so re-seeding into a kept
            // table would fail on the first row, id 349.
            db.execSQL("DROP TABLE IF EXISTS [ts_area_city]");
        } catch (SQLException e) {
            // Prints the drop failure; control still reaches the onCreate call because the catch
            // does not return.
            e.printStackTrace();
            // Reports the drop failure with the stored Context. If login_information was not
            // dropped, the onCreate that follows fails on its first statement and creates nothing
            // else.
            MobclickAgent.reportError(mContext, e);
        }
        // Rebuilds the dropped tables and re-seeds the area data. The record table is not dropped,
        // and onCreate's IF NOT EXISTS leaves it and its rows as they were. Any SQLException
        // inside is caught by onCreate itself.
        onCreate(db);
    }
}
