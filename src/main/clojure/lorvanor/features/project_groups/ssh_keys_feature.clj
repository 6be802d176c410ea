;; The ssh keys of project groups: a group may name the private key file used to reach its remotes.
(ns lorvanor.features.project-groups.ssh-keys-feature
  (:require [clojure.java.jdbc :as jdbc]))

(defn get-private-key-path-for-group [db group-id]
  (when group-id
    (-> (jdbc/query db ["SELECT private_key_path FROM project_groups WHERE id = ?" group-id])
        first
        :private_key_path)))
