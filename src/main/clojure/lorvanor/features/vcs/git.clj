;; The git repositories of a project, through the git command line.
(ns lorvanor.features.vcs.git
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.java.shell :as shell]
            [clojure.string :as str]
            [evolutionary-metrics.mining.git-ls-remote :as gitls])
  (:import (java.nio.file FileSystems Paths)))

;; These patterns are offered only when a tracked file in one of the repositories matches them.
(def ^:private suggested-file-filters
  ["**/node_modules/**" "**/vendor/**" "**/*.min.js" "**/package-lock.json"])

;; The git-client setting in the database wins; without such a row the plain git on the path is
;; used.
(defn specified-git-client [db]
  (or (-> (jdbc/query db ["SELECT setting_value FROM settings WHERE name = ?" "git-client"])
          first
          :setting_value)
      "git"))

;; The -C flag makes git run inside the repository. A non-zero exit gives nil rather than lines, so
;; callers can treat a failed git as no output.
(defn- git-lines [git-cmd path & args]
  (let [{:keys [exit out]} (apply shell/sh git-cmd "-C" (str path) args)]
    (when (zero? exit)
      (str/split-lines (str/trim out)))))

;; A path is invalid when it has no .git entry, which covers plain folders and paths that do not
;; exist. The order of the input is kept.
(defn invalid-repository-paths-in [paths]
  (remove #(.exists (io/file % ".git")) paths))

(defn file-filter-suggestions [db paths]
  (let [git-cmd (specified-git-client db)
        files (mapcat #(git-lines git-cmd % "ls-files") paths)]
    (filter (fn [pattern]
              (let [matcher (.getPathMatcher (FileSystems/getDefault) (str "glob:" pattern))]
                (some #(.matches matcher (Paths/get (str "/" %) (make-array String 0))) files)))
            suggested-file-filters)))

(defn local-clone-path
  "Where a remote is cloned under the local path: a folder named as the remote's last segment."
  [local-path-for-remotes remote]
  ;; The remote is split on both / and :, so that ssh and URL forms work alike. For example,
  ;; git@host:team/beta.git ends in beta.git, which becomes the folder beta under the local path.
  (str (io/file local-path-for-remotes (str/replace (last (str/split remote #"[/:]")) #"\.git$" ""))))

(defn current-branch [git-cmd path]
  (first (git-lines git-cmd path "rev-parse" "--abbrev-ref" "HEAD")))

(defn commit-dates [git-cmd path]
  ;; This gives one yyyy-MM-dd date per commit, newest first, or nil when git fails.
  (git-lines git-cmd path "log" "--format=%as"))

(defn create-git-repos-from-remotes
  "Clones each remote into the local destination; returns the failures."
  [git-cmd remotes local-destination private-key-path]
  ;; The for is lazy, so doall forces every clone to run here. Otherwise a caller that checks only
  ;; whether the result is empty would clone no more than the first remote.
  (doall
   (for [remote remotes
         :let [{:keys [exit err]} (shell/sh git-cmd "clone" remote (local-clone-path local-destination remote)
                                            :env (gitls/git-env private-key-path))]
         :when (not (zero? exit))]
     {:vcs remote
      :error {:exit exit :err err :message (str "git clone failed for " remote)}})))
