;; The embedded H2 database. Its file lives in the folder that LORVANOR_DATA_DIR names ("data" by
;; default); the schema ships as the resource lorvanor/database/schema.sql.
(ns lorvanor.database.db
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]))

(defn persistent-connection []
  {:dbtype "h2"
   :dbname (.getAbsolutePath (io/file (or (System/getenv "LORVANOR_DATA_DIR") "data") "lorvanor"))})

(defn create-schema! []
  (doseq [statement (str/split (slurp (io/resource "lorvanor/database/schema.sql")) #";")
          :when (not (str/blank? statement))]
    (jdbc/execute! (persistent-connection) [statement])))
