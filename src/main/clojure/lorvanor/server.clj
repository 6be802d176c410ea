;; The start: creates the schema and serves the new-project wizard with Jetty on LORVANOR_PORT.
(ns lorvanor.server
  (:gen-class)
  (:require [compojure.core :refer [GET POST defroutes]]
            [lorvanor.database.db :as db]
            [lorvanor.views.new-project :as new-project]
            [lorvanor.views.new-project-v2 :as new-project-v2]
            [ring.adapter.jetty :as jetty]
            [ring.middleware.keyword-params :refer [wrap-keyword-params]]
            [ring.middleware.multipart-params :refer [wrap-multipart-params]]
            [ring.middleware.params :refer [wrap-params]]))

;; Compojure tries the routes in order. The :id routes bind the path segment as a string and pass
;; only that to the handler.
(defroutes routes
  (GET "/projects/new/scan" request (new-project/new-project-wizard-scan-directory request))
  (POST "/projects/new/paths" request (new-project/new-project-wizard-validate-specified-paths request))
  (GET "/projects/new/details" request (new-project/specify-new-project-details request))
  (POST "/projects/new/create" request (new-project/create-new-project request))
  (POST "/projects/new/remotes" request (new-project/new-project-wizard-specify-remotes request))
  (POST "/projects/new/create-v2" request (new-project-v2/create-new-project-v2 request))
  (GET "/projects/new/cloning/:id" [id] (new-project/new-project-wizard-async-cloning id))
  (GET "/projects/new/cloning/:id/status" [id] (new-project/pending-operation-status id))
  (GET "/projects/new/cloning/:id/error" [id] (new-project/new-project-wizard-async-cloning-error id))
  (POST "/projects/new/import" request (new-project/new-project-wizard-import-configuration request))
  (POST "/projects/new/clone-existing" request (new-project/new-project-wizard-clone-existing request)))

;; The last wrapper is outermost. wrap-params parses query and form data first, then
;; wrap-multipart-params adds uploads such as an imported configuration file. wrap-keyword-params
;; runs innermost, so that it sees every parsed param and the handlers can read them by keyword.
(def app
  (-> routes
      wrap-keyword-params
      wrap-multipart-params
      wrap-params))

;; The schema is created before Jetty starts, so the first request already finds the tables.
;; LORVANOR_PORT must be an integer string; without it the server listens on 8080.
(defn -main [& _]
  (db/create-schema!)
  (jetty/run-jetty app {:port (Integer/parseInt (or (System/getenv "LORVANOR_PORT") "8080"))}))
