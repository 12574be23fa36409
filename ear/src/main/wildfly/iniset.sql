-- Nastavitve INISET za lokalni zagon (wildfly:run): KDD nadomestek na localhost, časovnik vsako minuto.
-- Baza jih naloži ob vsaki novi povezavi (INIT v connection-url), torej preden se EAR namesti.
-- ${kdd.dir} nadomesti Maven (mapa stubs/kdd).
CREATE TABLE IF NOT EXISTS INISET(KLJUC VARCHAR(255) NOT NULL PRIMARY KEY, VREDNOST VARCHAR(255));
MERGE INTO INISET(KLJUC, VREDNOST) KEY(KLJUC) VALUES
	('KDD_DAILY_BOND_VALUES_URL', 'https://localhost:9443/DailyBondValues'),
	('KDD_DAILY_BOND_VALUES_TIMER_DAY_OF_WEEK', ''),
	('KDD_DAILY_BOND_VALUES_TIMER_HOUR', ''),
	('KDD_DAILY_BOND_VALUES_TIMER_MINUTE', '*/1'),
	('KDD_DAILY_BOND_VALUES_KEY_STORE_TYPE', 'PKCS12'),
	('KDD_DAILY_BOND_VALUES_TRUST_STORE_TYPE', 'PKCS12'),
	('KDD_DAILY_BOND_VALUES_KEY_STORE', '${kdd.dir}/kdd.p12'),
	('KDD_DAILY_BOND_VALUES_KEY_STORE_PASSWORD', 'changeit'),
	('KDD_DAILY_BOND_VALUES_SSL_DEBUG', '');
