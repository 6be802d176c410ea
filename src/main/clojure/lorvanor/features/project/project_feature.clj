;; Works out the repositories of a project with several repositories and the time they span.
(ns lorvanor.features.project.project-feature
  (:require [clojure.string :as str]
            [lorvanor.database.db :as db]
            [lorvanor.features.vcs.git :as git]))

;; A blank local path counts as none, so the paths are read as they are; otherwise each remote is
;; mapped to the folder it is cloned into. The commit dates of all repositories are pooled. They
;; come as yyyy-MM-dd, so a plain sort orders them in time. For example, dates 2021-03-07 and
;; 2020-01-05 give the timespan [2020-01-05 2021-03-07]. With no commits at all the timespan is
;; nil.
(defn resolve-multi-repo-details-for [{:keys [local-path-for-remotes repo-paths]}]
  (let [possible-local-path (when-not (str/blank? local-path-for-remotes) local-path-for-remotes)
        resolved-remote-paths (if possible-local-path
                                (map #(git/local-clone-path possible-local-path %) repo-paths)
                                repo-paths)
        git-cmd (git/specified-git-client (db/persistent-connection))
        dates (sort (mapcat #(git/commit-dates git-cmd %) resolved-remote-paths))]
    {:possible-local-path possible-local-path
     :resolved-remote-paths resolved-remote-paths
     :repo-timespan (when (seq dates) [(first dates) (last dates)])}))
