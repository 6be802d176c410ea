;; Long-running wizard work. An operation is stored under its id with the wizard's session params;
;; its tasks run in order in the background, and the stored map tells which task runs (:label) and
;; how far it got (:status). The first task that answers {:status :error :state ...} stops the
;; operation and its :state is kept. The configuration imported into a wizard is kept here too.
(ns lorvanor.features.pending-operations.pending-operations
  (:require [clojure.data.json :as json]
            [clojure.edn :as edn]
            [clojure.java.jdbc :as jdbc]
            [lorvanor.database.db :as db]))

(defn- save! [db id operation]
  (jdbc/execute! db ["MERGE INTO pending_operations (id, data) KEY (id) VALUES (?, ?)" id (pr-str operation)]))

(defn pending-operation-status [db id]
  (some-> (jdbc/query db ["SELECT data FROM pending_operations WHERE id = ?" id] {:row-fn :data})
          first
          edn/read-string))

(defn- run-tasks [db id operation tasks args]
  (loop [operation operation
         [{:keys [label task-fn]} & more] tasks]
    (when task-fn
      (save! db id (assoc operation :label label :status :running))
      (let [{:keys [status state]} (try (apply task-fn args)
                                        (catch Exception e {:status :error :state [(.getMessage e)]}))
            operation (assoc operation :label label :status status)]
        (if (= :error status)
          (save! db id (assoc operation :state state))
          (do (save! db id operation)
              (recur operation more)))))))

(defn pending-operations [db id session-params tasks args]
  (let [operation {:session-params session-params :status :pending}]
    (save! db id operation)
    (future (run-tasks db id operation tasks args))
    id))

(defn save-config-for-wizard! [wizard-id config]
  (jdbc/execute! (db/persistent-connection)
                 ["MERGE INTO wizard_configs (wizard_id, config) KEY (wizard_id) VALUES (?, ?)" wizard-id (json/write-str config)]))

(defn get-config-for-wizard [wizard-id]
  {:config (some-> (jdbc/query (db/persistent-connection)
                               ["SELECT config FROM wizard_configs WHERE wizard_id = ?" wizard-id]
                               {:row-fn :config})
                   first
                   (json/read-str :key-fn keyword))})
