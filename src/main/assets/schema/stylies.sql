-- stylies.db: the label takeover targets and barcodes of the posted styles (downloaded from fact/download/uidDbByStyles).
-- Exactly the tables and columns the app's SQL and code read.
CREATE TABLE BARCODE (CD_COMPANY TEXT, CD_DEPART TEXT, DS_BARCODE TEXT, CD_STYLE TEXT, DS_DEGREE TEXT, CD_COLOR TEXT, CD_SIZE TEXT);
CREATE TABLE LABEL_TAKEOVER_REGIST_TARGET (CD_COMPANY TEXT, CD_DEPART TEXT, DT_ORDER TEXT, CD_ORDERSEQ TEXT, CD_STYLE TEXT, DS_DEGREE TEXT, CD_COLOR TEXT, CD_SIZE TEXT, NO_SEQ TEXT, CD_RFIDUID TEXT);
