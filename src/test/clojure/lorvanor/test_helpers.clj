;; Git repositories made for the tests in a temp folder, and Ring requests into the server's app.
(ns lorvanor.test-helpers
  (:require [clojure.java.io :as io]
            [clojure.java.shell :as shell]
            [evolutionary-metrics.mining.git-ls-remote :as gitls]
            [lorvanor.database.db :as db]
            [lorvanor.server :as server]
            [ring.util.codec :as codec])
  (:import (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)))

;; Building the schema when this namespace loads gives every test namespace that requires these
;; helpers the database tables before its tests run.
(db/create-schema!)

(defn temp-dir []
  ;; Each call makes a fresh, uniquely named folder under the system temp folder and returns its
  ;; path as a string.
  (str (Files/createTempDirectory "lorvanor-test" (make-array FileAttribute 0))))

(defn git-repo
  "A git repository at path on branch trunk with a commit on each of the dates (yyyy-MM-dd)."
  [path & dates]
  ;; The branch is named trunk, so tests can tell a branch read from a repository apart from a
  ;; fixed default name.
  (shell/sh "git" "init" "-q" "-b" "trunk" path)
  (spit (io/file path "main.c") "int main() {}")
  ;; The node_modules file is staged by the first commit, so the history holds a path under
  ;; node_modules as well as main.c.
  (io/make-parents (io/file path "node_modules" "a.js"))
  (spit (io/file path "node_modules" "a.js") "")
  (doseq [date dates]
    ;; Appending the date gives every commit a change; without it, commits after the first would
    ;; have nothing to commit.
    (spit (io/file path "main.c") date :append true)
    (shell/sh "git" "-C" path "add" ".")
    ;; Author and committer dates are both set to noon of the date, so the repository's history
    ;; spans exactly the given dates.
    (shell/sh "git" "-C" path "-c" "user.name=t" "-c" "user.email=t@t" "commit" "-qm" date
              :env (assoc (gitls/git-env nil) "GIT_AUTHOR_DATE" (str date "T12:00:00") "GIT_COMMITTER_DATE" (str date "T12:00:00"))))
  path)

(defn request [method uri params]
  ;; Any method other than :get is sent as a form-encoded POST, with the params in the body instead
  ;; of the query string.
  (server/app (if (= :get method)
                {:request-method :get :uri uri :query-string (codec/form-encode params)}
                {:request-method :post :uri uri
                 :headers {"content-type" "application/x-www-form-urlencoded"}
                 :body (io/input-stream (.getBytes (codec/form-encode params) "UTF-8"))})))

(defn wait-for-operation
  "The status answer of the operation once it is done or failed."
  [id]
  ;; At most 100 polls 100 ms apart, about ten seconds; on running out, the last status body is
  ;; returned whatever it says.
  (loop [tries 100]
    (let [body (:body (request :get (str "/projects/new/cloning/" id "/status") {}))]
      (if (or (zero? tries) (re-find #"error|create-new-project-done" body))
        body
        (do (Thread/sleep 100) (recur (dec tries)))))))
