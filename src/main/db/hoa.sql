PRAGMA user_version=1;
CREATE TABLE exercise (id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, lang TEXT NOT NULL,
 type INTEGER NOT NULL, rep INTEGER NOT NULL, calories REAL NOT NULL, PRIMARY KEY (id, lang));
CREATE TABLE workout30 (work_id INTEGER NOT NULL, day INTEGER NOT NULL, ex_id INTEGER NOT NULL, rep INTEGER NOT NULL);
CREATE TABLE remind2 (id INTEGER NOT NULL, day1 INTEGER NOT NULL, day2 INTEGER NOT NULL, day3 INTEGER NOT NULL);
CREATE TABLE challeng30 (i001 INTEGER NOT NULL, i002 INTEGER NOT NULL, i003 INTEGER NOT NULL, i004 INTEGER NOT NULL,
 i005 INTEGER NOT NULL, i006 INTEGER NOT NULL);
CREATE TABLE day30 (work_id INTEGER NOT NULL, day_done INTEGER NOT NULL);
CREATE TABLE workoutlevel (id INTEGER PRIMARY KEY, kcal REAL, minutes INTEGER, workouts INTEGER, times INTEGER);
CREATE TABLE planwork (id INTEGER, work_id INTEGER, minutes INTEGER, workouts TEXT, day INTEGER, idx1 INTEGER,
 idx2 INTEGER, idx4 INTEGER);
CREATE TABLE reminder (idReminder INTEGER, Time TEXT, hour INTEGER, minute INTEGER, day1 TEXT NOT NULL,
 day2 TEXT NOT NULL, day3 TEXT NOT NULL, day4 TEXT NOT NULL, day5 TEXT NOT NULL, day6 TEXT NOT NULL,
 day7 TEXT NOT NULL, isRepeatOn TEXT NOT NULL);
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
BEGIN;
INSERT INTO android_metadata VALUES ('en_US');
-- type 0: timed (workout30.rep in seconds), 1: counted; rep: seconds per repetition; calories: kcal/s * rep / 1000
INSERT INTO exercise VALUES
(1,'Jumping Jacks','Jump while spreading your legs and raising your arms overhead, then jump back.','en',0,1,0.00015),
(2,'Push-Ups','Lower your chest to the floor with a straight body, then push back up.','en',1,3,0.00036),
(3,'Squats','Bend your knees and push your hips back as if to sit, then stand up.','en',1,3,0.00036),
(4,'Crunches','Lie on your back with bent knees and lift your shoulders toward your knees.','en',1,2,0.00016),
(5,'Plank','Hold a straight line from head to heels on your forearms and toes.','en',0,1,0.00006),
(6,'Lunges','Step forward and lower your back knee toward the floor, then switch legs.','en',1,4,0.00048),
(7,'Mountain Climbers','From a high plank, drive your knees to your chest one after the other.','en',0,1,0.00016),
(8,'Glute Bridge','Lie on your back with bent knees and lift your hips until your body is straight.','en',1,3,0.00024),
(9,'Tricep Dips','With hands on a chair behind you, bend your elbows to lower your body, then push up.','en',1,3,0.0003),
(10,'Burpees','Squat, jump your feet back to a plank, return, and jump up.','en',1,4,0.0008),
(11,'Leg Raises','Lie on your back and raise your straight legs to vertical, then lower them slowly.','en',1,3,0.00024),
(12,'Wall Sit','Sit against a wall with your thighs parallel to the floor and hold.','en',0,1,0.00008),
(13,'Superman','Lie face down and lift your arms and legs off the floor at once.','en',1,3,0.00018),
(14,'High Knees','Run in place, bringing your knees up to hip height.','en',0,1,0.00016),
(15,'Side Plank','Hold your body straight on one forearm and the side of one foot.','en',0,1,0.00006),
(16,'Donkey Kicks','On hands and knees, kick one bent leg up toward the ceiling.','en',1,2,0.00016),
(17,'Arm Circles','Hold your arms out to the sides and draw small circles.','en',0,1,0.00005),
(18,'Calf Raises','Stand tall and rise onto your toes, then lower your heels.','en',1,2,0.00012),
(19,'Wide Push-Ups','Do push-ups with your hands placed wider than your shoulders.','en',1,3,0.00036),
(20,'Cobra Stretch','Lie face down and press your upper body up with straight arms.','en',0,1,0.00003),
(21,'Bicycle Crunches','Bring each elbow to the opposite knee while pedalling your legs.','en',1,2,0.0002),
(22,'Fire Hydrants','On hands and knees, lift one bent leg out to the side.','en',1,2,0.00016),
(23,'Diamond Push-Ups','Do push-ups with your hands together under your chest.','en',1,3,0.00036),
(24,'Bird Dog','On hands and knees, stretch out the opposite arm and leg, then switch.','en',1,4,0.00024);
INSERT INTO exercise SELECT id, name, description, l.c, type, rep, calories FROM exercise,
 (SELECT 'fr' c UNION ALL SELECT 'hi' UNION ALL SELECT 'hr' UNION ALL SELECT 'it' UNION ALL SELECT 'ja'
  UNION ALL SELECT 'ko' UNION ALL SELECT 'nl' UNION ALL SELECT 'bg' UNION ALL SELECT 'da' UNION ALL SELECT 'de'
  UNION ALL SELECT 'es' UNION ALL SELECT 'pl' UNION ALL SELECT 'ru' UNION ALL SELECT 'sr' UNION ALL SELECT 'tr'
  UNION ALL SELECT 'uk' UNION ALL SELECT 'pt') l WHERE lang = 'en';
-- Pools: 7 exercise ids (two digits each) per body part; a day takes 4..7 of them, then 20 to cool down.
INSERT INTO workout30
WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 28),
p(part, s) AS (SELECT 0, '01100302070614' UNION ALL SELECT 1, '04112105150714' UNION ALL SELECT 2, '08162203061201'
 UNION ALL SELECT 3, '17020923190510' UNION ALL SELECT 4, '03061812142201' UNION ALL SELECT 5, '19022309050701'
 UNION ALL SELECT 6, '13240515170807'),
w(id, part, lv) AS (SELECT 9999 + 2 * x, (x - 1) / 3, (x - 1) % 3 FROM n WHERE x <= 15
 UNION ALL SELECT 19999 + 2 * x, 5 + (x - 1) / 3, (x - 1) % 3 FROM n WHERE x <= 6),
t(id, day, k, lv, ex) AS (SELECT w.id, d.x, k.x, lv, CASE WHEN k.x = 5 + lv + d.x % 2 THEN 20
 ELSE CAST(substr(s, 2 * ((d.x - 1 + 3 * lv + 3 * (k.x - 1)) % 7) + 1, 2) AS INTEGER) END
 FROM w JOIN p USING (part), n d, n k
 WHERE d.x <= CASE WHEN w.id < 10007 THEN 28 ELSE 6 END AND k.x <= 5 + lv + d.x % 2)
SELECT t.id, day, ex, CASE type WHEN 0 THEN 20 + 10 * lv + 5 * ((day - 1) / 7) ELSE 8 + 4 * lv + 2 * ((day - 1) / 7) END
FROM t JOIN exercise e ON e.id = ex AND lang = 'en' ORDER BY t.id, day, k;
INSERT INTO remind2
WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 6)
SELECT c.x, a.x, b.x, b.x FROM (SELECT 101 x UNION ALL SELECT 102 UNION ALL SELECT 103) c, n a, n b
WHERE a.x >= 3 AND b.x <= a.x ORDER BY 1, 2, 3;
INSERT INTO challeng30
WITH RECURSIVE n(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM n WHERE x < 28) SELECT x, x, x, x, x, x FROM n;
INSERT INTO day30 VALUES (10001, 1);
COMMIT;
